// Stand-in for the maker's photo collection library: its picker screen. The album lists the image
// files of the device's DCIM and Pictures folders; the camera page asks the device's camera app
// (ACTION_IMAGE_CAPTURE) and saves the photo it hands back.
package com.cydetec.photocollection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Picks up to max pictures, starting from the caller's list, and hands the new list to the
 * OnDataBack given with the start intent when "完成" is tapped. Leaving otherwise hands nothing
 * back.
 */
public class PhotoMainActivity extends Activity {
    public interface OnDataBack {
        void onDataBack(List<PictureEntity> pictureEntities);
    }

    private static final String KEY_PICTURES = "pictures";
    private static final String KEY_PAGE = "page";
    private static final String KEY_MAX = "max";
    private static final String KEY_POSITION = "position";
    private static final String KEY_EDITABLE = "editable";
    private static final int REQUEST_CAMERA = 1;

    /** The callback of the latest start; a callback cannot travel in an intent. */
    private static OnDataBack sOnDataBack;
    private static int sWaterMarkType;

    private ArrayList<PictureEntity> mPictures;
    private PageName mPage;
    private int mMax;
    private boolean mEditable;
    private OnDataBack mOnDataBack;
    private List<File> mAlbumFiles = new ArrayList<>();

    private TextView mTitle;
    private ListView mListView;
    private Button mCameraButton;
    private Button mAlbumButton;

    /**
     * position is the picture the sort page shows first; max 0 or below means no limit; editable
     * false shows the pictures without changes.
     */
    public static Intent getStartActivityIntent(ArrayList pictures, PageName page, int max, int position,
                                                Activity activity, boolean editable, OnDataBack onDataBack) {
        sOnDataBack = onDataBack;
        Intent intent = new Intent(activity, PhotoMainActivity.class);
        intent.putExtra(KEY_PICTURES, pictures == null ? new ArrayList<PictureEntity>() : new ArrayList<PictureEntity>(pictures));
        intent.putExtra(KEY_PAGE, page);
        intent.putExtra(KEY_MAX, max);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_EDITABLE, editable);
        return intent;
    }

    /**
     * A type other than 0 stamps a watermark on the photos the camera takes.
     */
    public static void setWaterMarkType(int type) {
        sWaterMarkType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mPictures = (ArrayList<PictureEntity>) intent.getSerializableExtra(KEY_PICTURES);
        if (mPictures == null) {
            mPictures = new ArrayList<>();
        }
        mPage = (PageName) intent.getSerializableExtra(KEY_PAGE);
        if (mPage == null) {
            mPage = PageName.AlbumPage;
        }
        mMax = intent.getIntExtra(KEY_MAX, 0);
        mEditable = intent.getBooleanExtra(KEY_EDITABLE, true);
        mOnDataBack = sOnDataBack;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitle = new TextView(this);
        root.addView(mTitle);
        mListView = new ListView(this);
        root.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        mCameraButton = addButton(buttons, "拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
        mAlbumButton = addButton(buttons, "相册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(PageName.AlbumPage);
            }
        });
        addButton(buttons, "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithPictures();
            }
        });
        root.addView(buttons);
        setContentView(root);

        if (mPage == PageName.CameraPage) {
            show(PageName.SortPage);
            if (savedInstanceState == null) {
                openCamera();
            }
        } else {
            show(mPage);
            if (mPage == PageName.SortPage) {
                mListView.setSelection(intent.getIntExtra(KEY_POSITION, 0));
            }
        }
    }

    private Button addButton(LinearLayout parent, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private boolean isFull() {
        return mMax > 0 && mPictures.size() >= mMax;
    }

    private void show(PageName page) {
        mPage = page;
        mCameraButton.setVisibility(mEditable ? View.VISIBLE : View.GONE);
        mAlbumButton.setVisibility(mEditable && page == PageName.SortPage ? View.VISIBLE : View.GONE);
        if (page == PageName.AlbumPage) {
            showAlbum();
        } else {
            showPictures();
        }
    }

    /**
     * The picked pictures; when editable, a tap removes one.
     */
    private void showPictures() {
        mTitle.setText(String.format(Locale.CHINA, "已选 %d 张", mPictures.size()));
        List<String> names = new ArrayList<>();
        for (PictureEntity picture : mPictures) {
            names.add(new File(String.valueOf(picture.getPath())).getName());
        }
        mListView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mEditable) {
                    mPictures.remove(position);
                    showPictures();
                }
            }
        });
    }

    /**
     * The device's image files, newest first, checked when already picked; a tap picks or drops
     * one.
     */
    private void showAlbum() {
        mAlbumFiles = findImages();
        List<String> names = new ArrayList<>();
        for (File file : mAlbumFiles) {
            names.add(file.getName());
        }
        mTitle.setText(String.format(Locale.CHINA, "相册（%d）", mAlbumFiles.size()));
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < mAlbumFiles.size(); i++) {
            mListView.setItemChecked(i, indexOf(mAlbumFiles.get(i).getAbsolutePath()) >= 0);
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mAlbumFiles.get(position).getAbsolutePath();
                int picked = indexOf(path);
                if (picked >= 0) {
                    mPictures.remove(picked);
                } else if (!mEditable) {
                    mListView.setItemChecked(position, false);
                } else if (isFull()) {
                    mListView.setItemChecked(position, false);
                    Toast.makeText(PhotoMainActivity.this, "最多选择" + mMax + "张", Toast.LENGTH_SHORT).show();
                } else {
                    mPictures.add(newPicture(path));
                }
            }
        });
    }

    private int indexOf(String path) {
        for (int i = 0; i < mPictures.size(); i++) {
            if (path.equals(mPictures.get(i).getPath())) {
                return i;
            }
        }
        return -1;
    }

    private static PictureEntity newPicture(String path) {
        PictureEntity picture = new PictureEntity();
        picture.setPath(path);
        picture.setScalePath(path);
        return picture;
    }

    private static List<File> findImages() {
        List<File> images = new ArrayList<>();
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), images, 3);
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), images, 3);
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
            }
        });
        return images;
    }

    private static void collectImages(File dir, List<File> images, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                if (depth > 0) {
                    collectImages(file, images, depth - 1);
                }
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || name.endsWith(".gif")) {
                images.add(file);
            }
        }
    }

    private void openCamera() {
        if (isFull()) {
            Toast.makeText(this, "最多选择" + mMax + "张", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    /**
     * Without an output file the camera app hands back its photo as the "data" bitmap; it is saved
     * under the app's Pictures folder, with the watermark when one is set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap photo = data.getParcelableExtra("data");
        if (photo == null) {
            return;
        }
        if (sWaterMarkType != 0) {
            photo = stampWaterMark(photo);
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + mPictures.size() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "保存照片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        mPictures.add(newPicture(file.getAbsolutePath()));
        show(PageName.SortPage);
    }

    private static Bitmap stampWaterMark(Bitmap photo) {
        Bitmap copy = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(copy);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(160, 255, 255, 255));
        paint.setTextSize(Math.max(12, copy.getWidth() / 20f));
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("仅供业务使用", copy.getWidth() - paint.getTextSize() / 2, copy.getHeight() - paint.getTextSize() / 2, paint);
        return copy;
    }

    private void finishWithPictures() {
        if (mOnDataBack != null) {
            mOnDataBack.onDataBack(new ArrayList<>(mPictures));
        }
        finish();
    }
}
