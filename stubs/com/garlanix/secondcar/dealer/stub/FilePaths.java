/*
 * Plain stand-in for the dealer's servers (not the real service): pictures, downloads and pages.
 */
package com.garlanix.secondcar.dealer.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Files the other answers point at: /img/NAME.png (a plain PNG in a colour taken from the name),
 * /download/NAME (a small file, 32 KiB, standing in for the update package) and /h5/ad/ID (the web
 * page of an ad).
 */
final class FilePaths {

    static final int DOWNLOAD_SIZE = 32 * 1024;

    private FilePaths() {
    }

    static void install(DealerServer s) {
        s.onPrefix("/img/", req -> Reply.bytes("image/png", png(req.path, 750, 388)));
        s.onPrefix("/download/", req -> Reply.bytes("application/vnd.android.package-archive", download(req.path)));
        s.onPrefix("/h5/ad/", FilePaths::adPage);
    }

    private static Reply adPage(Req req) {
        String id = req.path.substring("/h5/ad/".length());
        String name;
        try {
            name = HomePaths.adName(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            name = null;
        }
        if (name == null) {
            return Reply.notServed(req.path);
        }
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                + "</title></head><body><h1>" + name + "</h1></body></html>");
    }

    /** The same bytes for the same name: a "PK" header, then a pattern from the name. */
    static byte[] download(String name) {
        byte[] data = new byte[DOWNLOAD_SIZE];
        int seed = name.hashCode();
        for (int i = 0; i < data.length; i++) {
            seed = seed * 1103515245 + 12345;
            data[i] = (byte) (seed >>> 16);
        }
        data[0] = 'P';
        data[1] = 'K';
        data[2] = 3;
        data[3] = 4;
        return data;
    }

    /** A width x height PNG filled with one colour chosen from the name. */
    static byte[] png(String name, int width, int height) {
        int h = name.hashCode();
        byte r = (byte) (0x40 | (h & 0x7f));
        byte g = (byte) (0x40 | ((h >> 8) & 0x7f));
        byte b = (byte) (0x40 | ((h >> 16) & 0x7f));
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream deflate = new DeflaterOutputStream(raw);
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = r;
                row[2 + x * 3] = g;
                row[3 + x * 3] = b;
            }
            for (int y = 0; y < height; y++) {
                deflate.write(row);
            }
            deflate.close();

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, width);
            writeInt(ihdr, height);
            ihdr.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
