/*
 * Static logger that sends each message to logcat under one shared tag and, when the file level
 * allows, appends a timestamped copy to a log file in the app's external cache directory. Each
 * public level method first checks a flag fixed at class load from LibConfig.isLogEnv(), then logs
 * to logcat, then hands the entry to write, which opens the file on first use through init. commit
 * and commitByFileSize rotate the file to a time-stamped backup and reopen the shared stream. They
 * synchronize on the class, as write and init do. Methods called without a tag derive one from the
 * calling class through the stack trace.
 */
package com.cydetec.alliance.common.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.cydetec.alliance.common.LibConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 1.可根据IS_DEBBUGING来打开/关闭Log
 * 2.来控制logcat log的输出级别
 */
@SuppressWarnings("unused")
public class LogUtil {

    static final String TAG = LogUtil.class.getSimpleName();

    /**
     * Read once when the class loads. Every threshold and flag below derives from it, so a later
     * change in LibConfig does not affect this class.
     */
    private static final boolean IS_DEBUGING = LibConfig.isLogEnv();

    private static final String PACKAGE_NAME = "com.android.toplist";

    private static final String LOG_FILE_NAME = ".homelink_im.log";

    /**
     * The Date is passed twice: %tF prints it as year-month-day and %tT as hours:minutes:seconds.
     * The level letter, the thread-prefixed tag and the message follow.
     */
    private static final String LOG_ENTRY_FORMAT = "[%tF %tT][%s][%s]%s";

    private static final String LOG_TAG_STRING = "homelink_im";

    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes. commitByFileSize rotates only when the file is strictly
     * larger.
     */
    private static final long LOG_SIZE = 5 * 1024 * 1024;

    /**
     * Levels are compared only with <=, so only their order matters. A lower threshold lets more
     * messages through.
     */
    static final int LOG_LEVEL_VERBOSE = 0;
    static final int LOG_LEVEL_DEBUG = 2;
    static final int LOG_LEVEL_INFO = 4;
    static final int LOG_LEVEL_WARN = 8;
    static final int LOG_LEVEL_ERROR = 16;

    /**
     * With logging on, both thresholds are 2, so debug, info, warn and error pass but verbose (0)
     * does not. With logging off, they are 32, above LOG_LEVEL_ERROR, which silences every level
     * including errors.
     */
    private static int LOGCAT_LEVEL = IS_DEBUGING ? LOG_LEVEL_DEBUG : LOG_LEVEL_ERROR * 2;
    private static int FILE_LOG_LEVEL = IS_DEBUGING ? LOG_LEVEL_DEBUG : LOG_LEVEL_ERROR * 2;

    /**
     * The five flags are computed once here from LOGCAT_LEVEL, so assigning LOGCAT_LEVEL
     * afterwards would not update them. FILE_LOG_LEVEL is checked separately before each file
     * write.
     */
    private static boolean VERBOSE = LOGCAT_LEVEL <= LOG_LEVEL_VERBOSE;

    private static boolean DEBUG = LOGCAT_LEVEL <= LOG_LEVEL_DEBUG;

    private static boolean INFO = LOGCAT_LEVEL <= LOG_LEVEL_INFO;

    private static boolean WARN = LOGCAT_LEVEL <= LOG_LEVEL_WARN;

    private static boolean ERROR = LOGCAT_LEVEL <= LOG_LEVEL_ERROR;


    /**
     * Matches one or more trailing $<digits> groups, as in Foo$1$2, so anonymous classes report
     * their enclosing class.
     */
    private static final Pattern ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$");


    /**
     * Shared by all threads. It is replaced by init, commit and commitByFileSize, which lock the
     * class, and write also uses it under the class lock.
     */
    static PrintStream logStream;

    /**
     * True only after init has opened a stream. write resets it to false when the stream is
     * missing or has errored, so the next write retries init.
     */
    static boolean initialized = false;

    /**
     * 获取debug模式
     */
	public static boolean isDebug() {
        return IS_DEBUGING;
    }

    /**
     * Logs to logcat only the file that init opened. It never calls write, so init cannot recurse
     * into itself.
     */
    private static void d(File file) {
		if (DEBUG) {
			Log.d(LOG_TAG_STRING, TAG + " : Log to file : " + file);
		}
	}

    /**
     * debug log
     *
     * @param msg 调试信息
     */
    public static void d(String msg) {
        // getTag must be called directly from here, because it reads the stack frame two levels
        // up, which is the caller of this method.
        d(getTag(), msg);
    }

    /**
     * debug log
     *
     * @param msg 调试信息
     */
    public static void d(String tag, String msg) {
        // The logcat line formats the plain tag through formatChunk. The file entry carries the
        // tag prefixed with the thread name, as in main:Foo.
        if (DEBUG) {
            log(Log.DEBUG, tag, msg);
            if (FILE_LOG_LEVEL <= LOG_LEVEL_DEBUG) {
                write("D", Thread.currentThread().getName() + ":" + tag, msg, null);
            }
        }
    }

    /**
     * The string named tag is used as the message. The tag becomes the caller's simple class name
     * from getTag.
     */
    public static void d(String tag, Throwable e) {
        d(getTag(), tag, e);
    }

    public static void d(String tag, String msg, Throwable e) {
        if (DEBUG) {
            // The thread prefix is applied once here and reused for both logcat and the file, so
            // the throwable variants bypass formatChunk.
            tag = Thread.currentThread().getName() + ":" + tag;
            Log.d(LOG_TAG_STRING, tag + " : " + msg, e);
            if (FILE_LOG_LEVEL <= LOG_LEVEL_DEBUG) {
                write("D", tag, msg, e);
            }
        }
    }

    private static void v(File file) {
        if (VERBOSE) {
            Log.v(LOG_TAG_STRING, TAG + " : Create back log file : " + file.getName());
        }
    }

    public static void v(String msg) {
        v(getTag(), msg);
    }

    public static void v(String tag, String msg) {
        // LOGCAT_LEVEL is either 2 or 32, and both exceed LOG_LEVEL_VERBOSE, so VERBOSE is false
        // and verbose messages go nowhere.
        if (VERBOSE) {
            log(Log.VERBOSE, tag, msg);
            if (FILE_LOG_LEVEL <= LOG_LEVEL_VERBOSE) {
                write("V", Thread.currentThread().getName() + ":" + tag, msg, null);
            }
        }
    }

    public static void v(String tag, Throwable e) {
        v(getTag(), tag, e);
    }

    public static void v(String tag, String msg, Throwable e) {
        if (VERBOSE) {
            tag = Thread.currentThread().getName() + ":" + tag;
            Log.v(LOG_TAG_STRING, tag + " : " + msg, e);
            if (FILE_LOG_LEVEL <= LOG_LEVEL_VERBOSE) {
                write("V", tag, msg, e);
            }
        }
    }

    public static void i(String msg) {
        i(getTag(), msg);
    }

    public static void i(String tag, String msg) {
        if (INFO) {
            log(Log.INFO, tag, msg);
            if (FILE_LOG_LEVEL <= LOG_LEVEL_INFO) {
                write("I", Thread.currentThread().getName() + ":" + tag, msg, null);
            }
        }
    }

    public static void i(String tag, Throwable e) {
        i(getTag(), tag, e);
    }

    public static void i(String tag, String msg, Throwable e) {
        if (INFO) {
            tag = Thread.currentThread().getName() + ":" + tag;
            Log.i(LOG_TAG_STRING, tag + " : " + msg, e);
            if (FILE_LOG_LEVEL <= LOG_LEVEL_INFO) {
                write("I", tag, msg, e);
            }
        }
    }

    private static void w() {
        if (WARN) {
            Log.w(LOG_TAG_STRING, "Unable to create external cache directory");
        }
    }

    public static void w(String msg) {
        w(getTag(), msg);
    }

    public static void w(String tag, String msg) {
        if (WARN) {
            log(Log.WARN, tag, msg);
            if (FILE_LOG_LEVEL <= LOG_LEVEL_WARN) {
                write("W", Thread.currentThread().getName() + ":" + tag, msg, null);
            }
        }
    }

    public static void w(String tag, Throwable e) {
        w(getTag(), tag, e);
    }

    public static void w(String tag, String msg, Throwable e) {
        if (WARN) {
            tag = Thread.currentThread().getName() + ":" + tag;
            Log.w(LOG_TAG_STRING, tag + " : " + msg, e);
            if (FILE_LOG_LEVEL <= LOG_LEVEL_WARN) {
                write("W", tag, msg, e);
            }
        }
    }

    /**
     * Called from the catch blocks of init, commit and commitByFileSize. Inside this class, an
     * Exception argument makes the compiler pick this more specific overload over e(String,
     * Throwable), so these failures reach logcat only and never re-enter write.
     */
    private static void e(String tag, Exception e) {
        if (ERROR) {
            Log.e(LOG_TAG_STRING, tag, e);
        }
    }

    public static void e(String msg) {
        e(getTag(), msg);
    }

    public static void e(String tag, String msg) {
        if (ERROR) {
            log(Log.ERROR, tag, msg);
            if (FILE_LOG_LEVEL <= LOG_LEVEL_ERROR) {
                write("E", Thread.currentThread().getName() + ":" + tag, msg, null);
            }
        }
    }

    public static void e(String tag, Throwable e) {
        e(getTag(), tag, e);
    }

    public static void e(String tag, String msg, Throwable e) {
        if (ERROR) {
            tag = Thread.currentThread().getName() + ":" + tag;
            Log.e(LOG_TAG_STRING, tag + " : " + msg, e);
            if (FILE_LOG_LEVEL <= LOG_LEVEL_ERROR) {
                write("E", tag, msg, e);
            }
        }
    }

    public static void wtf(String tag, String msg) {
        if (ERROR) {
            // Goes to logcat through Log.wtf, but the file records it with the letter E, like an
            // error.
            log(Log.ASSERT, tag, msg);
            if (FILE_LOG_LEVEL <= LOG_LEVEL_ERROR) {
                write("E", Thread.currentThread().getName() + ":" + tag, msg, null);
            }
        }
    }

    public static void wtf(String tag, String msg, Throwable e) {
        if (ERROR) {
            tag = Thread.currentThread().getName() + ":" + tag;
            Log.wtf(LOG_TAG_STRING, tag + " : " + msg, e);
            if (FILE_LOG_LEVEL <= LOG_LEVEL_ERROR) {
                write("E", tag, msg, e);
            }
        }
    }

    /**
     * Levels not listed in the switch fall through to Log.d.
     */
    private static void log(int level, String tag, String msg) {
        String log = formatChunk(tag, msg);
        switch (level) {
            case Log.ASSERT:
                Log.wtf(LOG_TAG_STRING, log);
                break;
            case Log.ERROR:
                Log.e(LOG_TAG_STRING, log);
                break;
            case Log.WARN:
                Log.w(LOG_TAG_STRING, log);
                break;
            case Log.INFO:
                Log.i(LOG_TAG_STRING, log);
                break;
            case Log.VERBOSE:
                Log.v(LOG_TAG_STRING, log);
                break;
            case Log.DEBUG:
            default:
                Log.d(LOG_TAG_STRING, log);
                break;
        }
    }

    private static String formatChunk(String tag, String msg) {
        StringBuilder stringBuilder = new StringBuilder();
        // An empty tag, or the class's own tag, gives "LogUtil : msg". Otherwise, tag Foo and
        // message hi on thread main give "[Thread:main][TAG:Foo]{hi}".
        if (TextUtils.isEmpty(tag) || TextUtils.equals(TAG, tag)) {
            return TAG + " : " + msg;
        }
        stringBuilder.append("[Thread:");
        stringBuilder.append(Thread.currentThread().getName());
        stringBuilder.append("]");
        stringBuilder.append("[TAG:");
        stringBuilder.append(tag);
        stringBuilder.append("]");
        stringBuilder.append("{");
        stringBuilder.append(msg);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    private static synchronized void write(String level, String tag, String msg, Throwable t) {
        // Opens the file lazily on the first file write. The check is repeated inside the
        // synchronized init.
        if (!initialized) {
            init();
        }
        // The stream is null when init found no usable storage, and checkError is true after a
        // failed write. In either case this entry is dropped and the flag reset, so the next call
        // reopens the file.
        if (logStream == null || logStream.checkError()) {
            initialized = false;
            return;
        }
        Date when = new Date();
        logStream.printf(LOG_ENTRY_FORMAT, when, when, level, tag, " : " + msg);
        logStream.println();
        if (t != null) {
            t.printStackTrace(logStream);
            logStream.println();
        }
    }

    /**
     * 初始化log
     */
    private static synchronized void init() {
        if (initialized) {
            return;
        }
        try {
            File dir = getSDCacheFile();
            // A null directory leaves initialized false and logStream unchanged, so every later
            // write tries init again.
            if (dir != null) {
                File logFile = new File(dir, LOG_FILE_NAME);
                logFile.createNewFile();
                d(logFile);
                // Any earlier stream is closed before it is replaced, so its file handle is
                // released.
                if (logStream != null) {
                    logStream.close();
                }
                // Opened in append mode so entries from earlier runs stay, with autoflush so each
                // println pushes output to the file at once.
                logStream = new PrintStream(new FileOutputStream(logFile, true), true);
                initialized = true;
            }
        } catch (Exception e) {
            e("catch root error", e);
        }
    }

    private static boolean isSdCardAvailable() {
        File file = Environment.getExternalStorageDirectory();
        // Requires the external storage state to be MEDIA_MOUNTED and its root directory to exist.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && (file != null) && file.exists();
    }

    private static File getSDCacheFile() {
        if (isSdCardAvailable()) {
            // Builds <external storage>/Android/data/<PACKAGE_NAME>/cache and creates missing
            // directories. Returns null and warns if they cannot be created.
            File rootDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
            File dir = new File(new File(rootDir, PACKAGE_NAME), "cache");
            if (dir.exists() || dir.mkdirs()) {
                return dir;
            } else {
                w();
            }
        }
        return null;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (logStream != null) {
            logStream.close();
        }
    }

    public static synchronized String commit() {
        // Rotates the log. The current file becomes homelink_im_<yyyyMMdd-HHmmss>.log, and the
        // stream is reopened on a new empty log. Returns the backup path, or null on no storage,
        // a failed rename or IOException. Two calls in the same second target the same backup name.
        try {
            File dir = getSDCacheFile();//文件目录
            if (dir != null) {
                File logFile = new File(dir, LOG_FILE_NAME);
                File backupFile = new File(dir, LOG_TAG_STRING + "_" + new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date()) + ".log");
                boolean renamed = logFile.renameTo(backupFile);
                // After a successful rename, the old path is already gone, so createNewFile makes
                // a fresh empty file. After a failed rename, the existing file is kept and
                // appended to.
                if (renamed) {
                    logFile.delete();
                }
                logFile.createNewFile();
                v(backupFile);
                if (logStream != null) {
                    logStream.close();
                }
                logStream = new PrintStream(new FileOutputStream(logFile, true), true);
                return renamed ? backupFile.getAbsolutePath() : null;
            }
        } catch (IOException e) {
            e("Create back log file & init log stream failed", e);
        }
        return null;
    }

    /**
     * 根据文件大小来判断是否初始化
     */
    public static synchronized void commitByFileSize() {
        try {
            File dir = getSDCacheFile();
            if (dir != null) {
                File logFile = new File(dir, LOG_FILE_NAME);
                // length() is 0 for a missing file, so that case does not rotate. For example,
                // 5,242,881 bytes rotates and 5,242,880 does not.
                long fileSize = logFile.length();
                if (fileSize > LOG_SIZE) {
                    // Uses the same backup naming as commit, but the rename result is not checked
                    // and no path is returned.
                    File backupFile = new File(dir, LOG_TAG_STRING + "_" + new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date()) + ".log");
                    logFile.renameTo(backupFile);
                    logFile.delete();
                    logFile.createNewFile();
                    v(backupFile);
                    if (logStream != null) {
                        logStream.close();
                    }
                    logStream = new PrintStream(new FileOutputStream(logFile, true), true);
                }
            }
        } catch (IOException e) {
            e("Create back log file & init log stream failed", e);
        }
    }

    private static String getTag() {
        final StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        // Frame 0 is getTag, frame 1 is the LogUtil method that called it, and frame 2 is that
        // method's caller. A stack too short for that fails here with IllegalStateException.
        if (stackTrace.length <= CALL_STACK_INDEX) {
            throw new IllegalStateException("Synthetic stacktrace didn't have enough elements: are you using proguard?");
        }
        return createStackElementTag(stackTrace[CALL_STACK_INDEX]);
    }

    private static String createStackElementTag(StackTraceElement element) {
        String tag = element.getClassName();
        final Matcher m = ANONYMOUS_CLASS.matcher(tag);
        // com.a.Foo$1$2 becomes com.a.Foo, and the part after the last dot gives Foo. A named
        // inner class keeps its suffix, as in Outer$Inner.
        if (m.find()) {
            tag = m.replaceAll("");
        }
        return tag.substring(tag.lastIndexOf('.') + 1);
    }

    /**
     * Each tag-less public method calls getTag directly, so frame 2 is always the code that called
     * that method. An extra wrapper level would shift the tag to the wrong class.
     */
    private static final int CALL_STACK_INDEX = 2;

}
