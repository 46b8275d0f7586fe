package com.zalvator.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The files the seed names (collection "files"), made at start and kept under /files/&lt;name&gt;:
 * png (a 4x4 blue picture), wav (0.1 s of silence), mp4 (an ftyp box and an empty mdat box), pdf (one page with the
 * text), txt (the text), zip (the given entries: AR bundles with their *.ab model, scan configs, office files, the APK).
 */
final class SeedFiles {
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGMwbvkPRwzEcQC7Uhth/8+N5wAAAABJRU5ErkJggg==";
    /** The header of 800 samples, 8 kHz, 8 bit, mono. */
    private static final String WAV_HEADER = "UklGRkQDAABXQVZFZm10IBAAAAABAAEAQB8AAEAfAAABAAgAZGF0YSADAAA=";
    private static final String MP4 = "AAAAFGZ0eXBpc29tAAACAGlzb20AAAAIbWRhdA==";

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
                return Base64.getDecoder().decode(PNG);
            case "wav":
                byte[] wav = Arrays.copyOf(Base64.getDecoder().decode(WAV_HEADER), 844);
                Arrays.fill(wav, 44, wav.length, (byte) 128);
                return wav;
            case "mp4":
                return Base64.getDecoder().decode(MP4);
            case "pdf":
                return pdf(text);
            case "zip":
                return zip(f.getAsJsonObject("entries"));
            default:
                return text.getBytes(StandardCharsets.UTF_8);
        }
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
}
