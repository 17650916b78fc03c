/*
 * Stands in for the app's server: its picture and file hosting. Pictures the data names
 * ("img/...") are plain placeholder PNGs made on request in the size the app asks for
 * (".WxH.jpg" after the name); uploaded pictures are stored and served with scaled thumbnails;
 * the data's voice files are small WAV tones made at start; every file is served for download.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import stubs.server.AppServer.ApiError;
import stubs.server.AppServer.Raw;

final class Media {

    private static final String IMG = "img/";
    private static final Pattern SIZED = Pattern.compile("^(.+?)(?:\\.(\\d{1,5})x(\\d{1,5})\\.(?:jpg|jpeg|png|webp))?$");

    /** A stored upload. */
    static final class Stored {
        final String id;
        final String fileName;
        final String contentType;
        final Path file;

        Stored(String id, String fileName, String contentType, Path file) {
            this.id = id;
            this.fileName = fileName;
            this.contentType = contentType;
            this.file = file;
        }
    }

    private final Set<String> images = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> voices = new ConcurrentHashMap<>();
    private final Map<String, Stored> uploads = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);
    private Path uploadDir;

    static {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
    }

    Media(JsonObject library) {
        for (JsonElement v : library.getAsJsonArray("voices")) {
            JsonObject voice = v.getAsJsonObject();
            voices.put(voice.get("name").getAsString(), tone(voice.get("millis").getAsInt(), voice.get("hz").getAsInt()));
        }
        nameImages(library);
    }

    void register(AppServer server) {
        server.getUnder(IMG, r -> image(r.path.substring(IMG.length())));
        server.getUnder("file/", r -> file(r.path.substring("file/".length())));
    }

    /** Remembers the pictures that data names, so they (and only they) are served. */
    void nameImages(JsonElement data) {
        for (String s : AppServer.strings(data)) {
            if (s.startsWith(IMG)) {
                images.add(s.substring(IMG.length()));
            }
        }
    }

    /** A copy of data with every "img/..." name made a full address on this server. */
    JsonElement withImageUrls(JsonElement data, String base) {
        if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString() && data.getAsString().startsWith(IMG)) {
            return new JsonPrimitive(base + data.getAsString());
        } else if (data.isJsonArray()) {
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            data.getAsJsonArray().forEach(e -> out.add(withImageUrls(e, base)));
            return out;
        } else if (data.isJsonObject()) {
            JsonObject out = new JsonObject();
            data.getAsJsonObject().entrySet().forEach(e -> out.add(e.getKey(), withImageUrls(e.getValue(), base)));
            return out;
        }
        return data;
    }

    String voiceUrl(String base, String name) {
        return base + "file/" + name;
    }

    // ---------------------------------------------------------------- uploads

    /** Stores an uploaded picture; it must decode as an image. */
    synchronized Stored store(AppServer.Part part) throws ApiError {
        String format = format(part.bytes);
        if (format == null || decode(part.bytes) == null) {
            throw new ApiError(AppServer.ERR_BAD_VALUE, "上传的文件不是可识别的图片: " + part.fileName);
        }
        try {
            if (uploadDir == null) {
                uploadDir = Files.createTempDirectory("app-server-uploads");
                uploadDir.toFile().deleteOnExit();
            }
            String id = "F" + (100000 + nextId.getAndIncrement());
            String safeName = part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            Path file = uploadDir.resolve(id + "_" + safeName);
            Files.write(file, part.bytes);
            file.toFile().deleteOnExit();
            Stored stored = new Stored(id, safeName, "image/" + format, file);
            uploads.put(id, stored);
            return stored;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    boolean isUploaded(String id) {
        return uploads.containsKey(id);
    }

    String uploadUrl(String base, Stored s) {
        return base + "file/upload/" + s.id + "/" + s.fileName;
    }

    String thumbnailUrl(String base, Stored s) {
        return base + IMG + "upload/" + s.id + ".200x200.png";
    }

    // ---------------------------------------------------------------- serving

    private Raw file(String name) throws ApiError, IOException {
        byte[] voice = voices.get(name);
        if (voice != null) {
            return new Raw(200, "audio/wav", voice);
        }
        String[] parts = name.split("/");
        if (parts.length == 3 && parts[0].equals("upload") && uploads.containsKey(parts[1])) {
            Stored s = uploads.get(parts[1]);
            return new Raw(200, s.contentType, Files.readAllBytes(s.file));
        }
        throw new ApiError(AppServer.ERR_NOT_FOUND, "没有这个文件: " + name, 404);
    }

    private Raw image(String request) throws ApiError, IOException {
        Matcher m = SIZED.matcher(request);
        if (!m.matches()) {
            throw new ApiError(AppServer.ERR_NOT_FOUND, "没有这张图片: " + request, 404);
        }
        String name = m.group(1);
        int w = m.group(2) == null ? 240 : clamp(Integer.parseInt(m.group(2)));
        int h = m.group(3) == null ? 180 : clamp(Integer.parseInt(m.group(3)));
        BufferedImage out;
        if (images.contains(name)) {
            out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = out.createGraphics();
            // one plain colour per name, so rows differ
            g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.35f, 0.85f));
            g.fillRect(0, 0, w, h);
            g.dispose();
        } else if (name.startsWith("upload/") && uploads.containsKey(name.substring(7))) {
            BufferedImage source = decode(Files.readAllBytes(uploads.get(name.substring(7)).file));
            out = scaled(source, w, h);
        } else {
            throw new ApiError(AppServer.ERR_NOT_FOUND, "没有这张图片: " + name, 404);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(out, "png", bytes);
        return new Raw(200, "image/png", bytes.toByteArray());
    }

    private static int clamp(int n) {
        return Math.max(1, Math.min(n, 1024));
    }

    private static BufferedImage decode(byte[] bytes) {
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    /** The picture format of bytes ("png", "jpeg", ...), or null. */
    private static String format(byte[] bytes) {
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            return readers.hasNext() ? readers.next().getFormatName().toLowerCase(Locale.ROOT) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Fits source into w x h, keeping its proportions. */
    private static BufferedImage scaled(BufferedImage source, int w, int h) {
        double f = Math.min(1.0, Math.min(w / (double) source.getWidth(), h / (double) source.getHeight()));
        int sw = Math.max(1, (int) Math.round(source.getWidth() * f));
        int sh = Math.max(1, (int) Math.round(source.getHeight() * f));
        BufferedImage out = new BufferedImage(sw, sh, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(source, 0, 0, sw, sh, null);
        g.dispose();
        return out;
    }

    /** A WAV file: 8 kHz, 8-bit mono, a sine tone of hz that fades in and out. */
    static byte[] tone(int millis, int hz) {
        int rate = 8000;
        int n = rate * millis / 1000;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + n);
        out.writeBytes("RIFF".getBytes());
        le(out, 36 + n, 4);
        out.writeBytes("WAVEfmt ".getBytes());
        le(out, 16, 4);
        le(out, 1, 2); // PCM
        le(out, 1, 2); // mono
        le(out, rate, 4);
        le(out, rate, 4); // bytes per second
        le(out, 1, 2); // block align
        le(out, 8, 2); // bits per sample
        out.writeBytes("data".getBytes());
        le(out, n, 4);
        int fade = rate / 20;
        for (int i = 0; i < n; i++) {
            double envelope = Math.min(1.0, Math.min(i, n - 1 - i) / (double) fade);
            out.write(128 + (int) Math.round(90 * envelope * Math.sin(2 * Math.PI * hz * i / rate)));
        }
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write((value >> (8 * i)) & 0xff);
        }
    }
}
