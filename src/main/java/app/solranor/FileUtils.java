/*
 * Reads a whole file into one string.
 */
package app.solranor;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileUtils {
    public static String cachedText;

    public static String readFile(File file) throws IOException {
        RandomAccessFile f = new RandomAccessFile(file, "r");
        // One buffer the size of the file is filled by readFully, and the bytes are decoded with
        // the platform default charset.
        byte[] b = new byte[(int) f.length()];
        f.readFully(b);
        f.close();
        return new String(b);
    }
}
