/*
 * Converts between raw bytes, Base64 text and files using Android's Base64 with the DEFAULT flag.
 * Reading a file goes through readFileBytes and then encodeBase64, and writing goes through
 * decodeBase64 and then writeBytesToFile; both file paths copy data in BUFFER_SIZE chunks. The
 * String helpers wrap the byte-level calls and turn any exception into an empty string.
 */
package com.alritec.module_network.codec;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class Base64FileUtils {

    private final static int BUFFER_SIZE = 1024;

    /**
     * 解码字符串
     */
    public static byte[] decodeBase64(String s) throws Exception {
        // The text is turned into bytes with the platform default charset before decoding, and
        // line breaks like those encodeBase64 emits are accepted.
        return Base64.decode(s.getBytes(), Base64.DEFAULT);
    }

    /**
     * 编码字节数组
     */
    public static String encodeBase64(byte[] b) throws Exception {
        // DEFAULT output wraps at 76 characters and ends with a newline, so encoding the bytes of
        // abc yields YWJj followed by a newline.
        return new String(Base64.encode(b, Base64.DEFAULT));
    }

    /**
     * 读取文件，并转为Base64字符串
     */
    public static String readFileAsBase64(String filePath) throws Exception {
        return encodeBase64(readFileBytes(filePath));
    }

    /**
     * 将Base64字符串写入文件
     */
    public static void writeBase64ToFile(String filePath, String base64) throws Exception {
        writeBytesToFile(decodeBase64(base64), filePath);
    }

    /**
     * 读取文件，得到byte字节数组
     */
    public static byte[] readFileBytes(String filePath) throws Exception {
        // A missing file is not an error: the empty array is returned, so callers cannot tell a
        // missing file from an empty one.
        byte[] buffer = new byte[0];
        File file = new File(filePath);
        if (file.exists()) {
            FileInputStream raf = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(2048);
            byte[] buff = new byte[BUFFER_SIZE];
            int n;
            // read returns -1 at end of stream, and each chunk of up to 1024 bytes is appended, so
            // a 2500-byte file takes three reads.
            while ((n = raf.read(buff)) != -1) {
                bos.write(buff, 0, n);
                bos.flush();
            }
            bos.close();
            raf.close();
            buffer = bos.toByteArray();
        }
        return buffer;
    }

    /**
     * 将byte字节数组写入文件
     */
    public static void writeBytesToFile(byte[] input, String filePath) throws Exception {
        InputStream is = new ByteArrayInputStream(input);
        File file = new File(filePath);
        // Missing parent directories are created first, and getParentFile() is dereferenced here,
        // so filePath needs a directory part.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // An existing file keeps its name but loses its old content, because FileOutputStream
        // truncates it on open.
        file.createNewFile();
        try (OutputStream os = new FileOutputStream(file)) {
            byte[] buff = new byte[BUFFER_SIZE];
            int n;
            while ((n = is.read(buff)) != -1) {
                os.write(buff, 0, n);
                os.flush();
            }
        }
        is.close();
    }

    /**
     * Any failure, including a null s whose getBytes() throws, gives an empty string instead of an
     * exception.
     */
    public static String encodeStringBase64(String s) {
        try {
            return encodeBase64(s.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Malformed input or a null argument gives an empty string, and the decoded bytes are read
     * with the platform default charset.
     */
    public static String decodeStringBase64(String b64) {
        try {
            return new String(decodeBase64(b64));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
