/*
 * Prepares each JUnit launcher session once: it empties the config directory under the game
 * directory so the first start writes fresh defaults, then boots the loader and starts the
 * session.
 */
package dev.dante.qol;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.fabricmc.loader.impl.Knot;
import net.fabricmc.loader.impl.Session;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Boots the stand-in loader and the single-player session once, before any test class loads. */
public class BootListener implements LauncherSessionListener {

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        Path config = Path.of(System.getProperty("fabric.gameDir", "."), "config");
        // Reverse path order puts children before their parents, so each directory is already
        // empty when its own delete runs; a missing config directory gives nothing to delete.
        try (Stream<Path> old = Files.exists(config) ? Files.walk(config) : Stream.empty()) {
            old.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Knot.boot();
        Session.start();
    }
}
