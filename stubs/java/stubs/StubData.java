// Not a stand-in itself: reads the data files of the device stand-ins (ID card readers, face and
// OCR engines) from /stubs/ on the class path (stubs/resources/stubs/).
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class StubData {

    private StubData() {
    }

    /**
     * The properties file /stubs/{name} (UTF-8), or the file of that name in the folder the system
     * property stubs.dir names when it holds one (what the device holds now); empty when missing.
     */
    public static Properties properties(String name) {
        Properties p = new Properties();
        String dir = System.getProperty("stubs.dir");
        File now = dir == null ? null : new File(dir, name);
        InputStream in = StubData.class.getResourceAsStream("/stubs/" + name);
        if (in != null) {
            try {
                if (now != null && now.isFile()) {
                    in.close();
                    in = new FileInputStream(now);
                }
                p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                in.close();
            } catch (IOException ignored) {
                p.clear();
            }
        }
        return p;
    }

    /** The bytes of /stubs/{name}; null when the name is empty or the file missing. */
    public static byte[] bytes(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        InputStream in = StubData.class.getResourceAsStream("/stubs/" + name);
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
