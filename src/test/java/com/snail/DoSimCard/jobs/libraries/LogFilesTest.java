package com.snail.DoSimCard.jobs.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.renletro.crash.CrashLogException;
import com.snail.DoSimCard.host.AppRunner;
import com.tortetro.appcenter.sdk.snaillog.LogFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The appcenter log file (LogFile.d) and the crash log exception, called as
 * their callers would; both write to the external storage.
 */
@RunWith(AppRunner.class)
public class LogFilesTest {

    @Before
    public void storageMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** LogFile.d adds a debug line to the SDK log. */
    @Test
    public void debugLine() throws Exception {
        LogFile.d("app01", "支付完成 order=1001");
        List<String> lines = log();
        assertEquals(1, lines.size());
        assertTrue(lines.get(0), lines.get(0).startsWith("appId=app01 "));
        assertTrue(lines.get(0), lines.get(0).endsWith(" debug  支付完成 order=1001"));
    }

    /** A throwable is logged in place of the message; the log keeps the last setLogNum lines. */
    @Test
    public void logRules() throws Exception {
        LogFile.saveToFile("app01", "error", "Pay", "ignored", new IllegalStateException("no network"));
        assertTrue(log().get(0).contains("java.lang.IllegalStateException: no network"));
        assertFalse(log().get(0).contains("ignored"));
        LogFile.d("app01", "one");
        LogFile.d("app01", "two");
        LogFile.d("app01", "three");
        LogFile.setLogNum(2);
        List<String> lines = log();
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).endsWith(" two"));
        LogFile.d("app01", "four");
        assertEquals(2, log().size());
        assertTrue(log().get(1).endsWith(" four"));
    }

    /** Creating the exception writes its trace to a file of the crash log folder. */
    @Test
    public void crashLog() throws Exception {
        CrashLogException e = new CrashLogException("write card failed");
        File[] files = new File(Environment.getExternalStorageDirectory(), "renletro/log").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName(), files[0].getName().matches("bw-exception-\\d{4}(-\\d\\d){5}-\\d+\\.log"));
        String trace = new String(Files.readAllBytes(files[0].toPath()));
        assertTrue(trace, trace.startsWith("com.renletro.crash.CrashLogException: write card failed"));
        assertTrue(trace.contains("at " + LogFilesTest.class.getName() + ".crashLog"));
        assertEquals("write card failed", e.getMessage());
    }

    private static List<String> log() throws Exception {
        return Files.readAllLines(new File(Environment.getExternalStorageDirectory(), "snail/sdklog/nethallLog").toPath(),
                StandardCharsets.UTF_8);
    }
}
