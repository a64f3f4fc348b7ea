/*
 * Part of the stand-in for the app's backend, which can't be had: a small multipart/form-data
 * reader for the image uploads (FileImage) the app sends.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

/** Reads a multipart/form-data body into text fields and file parts. */
final class Multipart {

    /** One uploaded file part. */
    static final class FilePart {
        final String fileName;
        final String contentType;
        final byte[] data;

        FilePart(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private Multipart() {
    }

    /** The boundary named in a multipart Content-Type header, or null when there is none. */
    static String boundary(String contentType) {
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            return null;
        }
        String value = param(contentType, "boundary");
        return value == null || value.isEmpty() ? null : value;
    }

    /**
     * Adds every part of body to fields (text parts, read as UTF-8) or files (parts with a
     * filename). A last part without a closing delimiter runs to the end of the body; parsing
     * stops quietly at a malformed part.
     */
    static void parse(byte[] body, String boundary, Map<String, String> fields,
            Map<String, FilePart> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            pos += delimiter.length;
            if (pos + 2 <= body.length && body[pos] == '-' && body[pos + 1] == '-') {
                return; // closing delimiter
            }
            int headersStart = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (headersStart < 0) {
                return;
            }
            headersStart += 2;
            int contentStart = indexOf(body, headerEnd, headersStart - 2);
            if (contentStart < 0) {
                return;
            }
            String headers = new String(body, headersStart, Math.max(0, contentStart - headersStart),
                    StandardCharsets.UTF_8);
            contentStart += headerEnd.length;
            int contentEnd = indexOf(body, nextDelimiter, contentStart);
            if (contentEnd < 0) {
                // android-async-http 1.4.3 sends no closing delimiter after its last file part:
                // that part runs to the end of the body.
                addPart(headers, Arrays.copyOfRange(body, contentStart, body.length), fields, files);
                return;
            }
            addPart(headers, Arrays.copyOfRange(body, contentStart, contentEnd), fields, files);
            pos = contentEnd + 2;
        }
    }

    private static void addPart(String headers, byte[] content, Map<String, String> fields,
            Map<String, FilePart> files) {
        String disposition = null;
        String type = "application/octet-stream";
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = line.substring(colon + 1).trim();
            if (key.equals("content-disposition")) {
                disposition = value;
            } else if (key.equals("content-type")) {
                type = value;
            }
        }
        String name = disposition == null ? null : param(disposition, "name");
        if (name == null) {
            return;
        }
        String fileName = param(disposition, "filename");
        if (fileName != null) {
            files.put(name, new FilePart(fileName, type, content));
        } else {
            fields.put(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    /** The value of a `key=value` or `key="value"` parameter of a header value. */
    private static String param(String header, String key) {
        for (String piece : header.split(";")) {
            String trimmed = piece.trim();
            int eq = trimmed.indexOf('=');
            if (eq > 0 && trimmed.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String value = trimmed.substring(eq + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
