package com.zalvator.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The files the seed names (collection "files"), made at start and kept under /files/&lt;name&gt;:
 * png (a small picture), wav (a short silence), mp4 (an empty movie box), pdf (one page with the text),
 * txt/html (the text), zip (the given entries: AR bundles with their *.ab model, scan configs, office files, the APK).
 */
final class SeedFiles {
    private SeedFiles() {
    }

    static void register(SmsServer s) {
        for (JsonElement e : s.list("files")) {
            JsonObject f = e.getAsJsonObject();
            s.files.put(f.get("name").getAsString(), make(f));
        }
    }

    private static byte[] make(JsonObject f) {
        String text = f.has("text") ? f.get("text").getAsString() : f.get("name").getAsString();
        switch (f.get("type").getAsString()) {
            case "png":
                return png();
            case "wav":
                return wav();
            case "mp4":
                return mp4();
            case "pdf":
                return pdf(text);
            case "zip":
                return zip(f.getAsJsonObject("entries"));
            default:
                return text.getBytes(StandardCharsets.UTF_8);
        }
    }

    /** A 4x4 blue RGB picture. */
    private static byte[] png() {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 4; y++) {
            raw.write(0);
            for (int x = 0; x < 4; x++) {
                raw.write(0x33);
                raw.write(0x84);
                raw.write(0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buf = new byte[256];
        int n = deflater.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x89);
        write(out, "PNG\r\n\u001a\n");
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        be(header, 4);
        be(header, 4);
        header.write(8);
        header.write(2);
        header.write(0);
        header.write(0);
        header.write(0);
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        be(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(t, 0, t.length);
        out.write(data, 0, data.length);
        be(out, (int) crc.getValue());
    }

    /** 0.1 s of silence, 8 kHz, 8 bit, mono. */
    private static byte[] wav() {
        int samples = 800;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "RIFF");
        le(out, 36 + samples, 4);
        write(out, "WAVEfmt ");
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, 8000, 4);
        le(out, 8000, 4);
        le(out, 1, 2);
        le(out, 8, 2);
        write(out, "data");
        le(out, samples, 4);
        for (int i = 0; i < samples; i++) {
            out.write(128);
        }
        return out.toByteArray();
    }

    /** An ftyp box and an empty mdat box. */
    private static byte[] mp4() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        be(out, 20);
        write(out, "ftypisom");
        be(out, 512);
        write(out, "isom");
        be(out, 8);
        write(out, "mdat");
        return out.toByteArray();
    }

    /** A one-page PDF showing the text, with a correct cross-reference table. */
    private static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 72 720 Td (" + text.replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] zip(JsonObject entries) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, JsonElement> entry : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(entry.getKey()));
                zip.write(entry.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String ascii) {
        byte[] b = ascii.getBytes(StandardCharsets.US_ASCII);
        out.write(b, 0, b.length);
    }

    private static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write((value >> (8 * i)) & 0xff);
        }
    }

    private static void be(ByteArrayOutputStream out, int value) {
        for (int i = 3; i >= 0; i--) {
            out.write((value >> (8 * i)) & 0xff);
        }
    }
}
