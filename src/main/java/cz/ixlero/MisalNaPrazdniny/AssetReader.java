/*
 * Loads one asset file as a single String for callers that need the whole text at once.
 */
package cz.ixlero.MisalNaPrazdniny;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetReader {

    /**
     * Reads the whole asset as UTF-8 text. A missing asset throws IOException.
     */
    public static String readFile(Context context, String fileName) throws IOException {
        try (InputStream input = context.getAssets().open(fileName)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // read returns -1 only at end of stream, and each pass copies only the bytes it
            // filled.
            while ((read = input.read(buffer)) != -1)
                output.write(buffer, 0, read);
            // Decoding once at the end keeps a multi-byte character intact even when it is split
            // across two 4096-byte reads.
            return output.toString("UTF-8");
        }
    }
}
