package com.velnovel.colorsplash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.velnovel.colorsplash.utils.FileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

/** The copy rules the share screen's jobs do not reach: several chunks, a shorter copy over a longer file, no source. */
public class FileUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void copyFileOverwritesAndFailsOnAMissingSource() throws Exception {
        byte[] bytes = new byte[5000];
        new Random(1).nextBytes(bytes);
        File src = folder.newFile("src.jpg"), dst = folder.newFile("dst.jpg");
        Files.write(src.toPath(), bytes);
        Files.write(dst.toPath(), new byte[9000]);
        assertEquals(dst, FileUtils.copyFile(src, dst));
        assertArrayEquals(bytes, Files.readAllBytes(dst.toPath()));

        assertNull(FileUtils.copyFile(new File(folder.getRoot(), "missing.jpg"), dst));
        assertArrayEquals(bytes, Files.readAllBytes(dst.toPath()));
    }
}
