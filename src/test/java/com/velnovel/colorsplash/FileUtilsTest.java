package com.velnovel.colorsplash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.velnovel.colorsplash.utils.FileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

/** The copy and move rules the share screen's jobs do not reach: several chunks, a shorter copy over a longer file, no source, a move to another volume. */
public class FileUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void copyFileOverwritesAndFailsOnAMissingSource() throws Exception {
        byte[] bytes = new byte[5000];
        new Random(1).nextBytes(bytes);
        File src = folder.newFile("src.jpg"), dst = folder.newFile("dst.jpg");
        Files.write(src.toPath(), bytes);
        // The destination starts longer than the source (9000 vs 5000 bytes), so the equality
        // check proves the copy truncates and leaves no old tail.
        Files.write(dst.toPath(), new byte[9000]);
        assertEquals(dst, FileUtils.copyFile(src, dst));
        assertArrayEquals(bytes, Files.readAllBytes(dst.toPath()));

        // A missing source gives null and leaves the destination's previous content as it was.
        assertNull(FileUtils.copyFile(new File(folder.getRoot(), "missing.jpg"), dst));
        assertArrayEquals(bytes, Files.readAllBytes(dst.toPath()));
    }

    /** /dev/shm is another file system, where renameTo fails as it does across storage volumes. */
    @Test
    public void moveFileCopiesAcrossVolumes() throws Exception {
        // Needs a host where /dev/shm exists, as on Linux.
        File src = File.createTempFile("moved", ".jpg", new File("/dev/shm"));
        Files.write(src.toPath(), new byte[]{1, 2, 3});
        File moved = FileUtils.moveFile(src, folder.getRoot());
        // The moved file keeps its name inside the target directory.
        assertEquals(new File(folder.getRoot(), src.getName()), moved);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(moved.toPath()));
        // After copying across volumes, the source is removed.
        assertFalse(src.exists());
    }
}
