package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.json.JSONObject;

/**
 * The data folder of the stub server: seed.json and the image files under images/. Found from
 * the system property "torritra.data" (a folder), else as stubs/data in the working directory or
 * one of its parents, else on the classpath as stubs/data/ or data/.
 */
final class DataFiles {

    private final Path dir;
    private final String resourcePrefix;

    private DataFiles(Path dir, String resourcePrefix) {
        this.dir = dir;
        this.resourcePrefix = resourcePrefix;
    }

    static DataFiles locate() {
        String configured = System.getProperty("torritra.data");
        if (configured != null && !configured.isEmpty()) {
            return new DataFiles(Paths.get(configured).toAbsolutePath().normalize(), null);
        }
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
            Path candidate = p.resolve("stubs").resolve("data");
            if (Files.isRegularFile(candidate.resolve("seed.json"))) {
                return new DataFiles(candidate.normalize(), null);
            }
        }
        for (String prefix : new String[] {"/stubs/data/", "/data/"}) {
            if (DataFiles.class.getResource(prefix + "seed.json") != null) {
                return new DataFiles(null, prefix);
            }
        }
        throw new IllegalStateException("stub server data not found: set -Dtorritra.data=<folder holding seed.json>");
    }

    JSONObject seed() {
        try {
            return new JSONObject(new String(read("seed.json"), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the stub server's seed.json", e);
        }
    }

    /** The bytes of a data file (path relative to the data folder), or null when there is none. */
    byte[] read(String relative) throws IOException {
        if (relative.contains("..")) {
            return null;
        }
        if (dir != null) {
            Path file = dir.resolve(relative);
            return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        }
        try (InputStream in = DataFiles.class.getResourceAsStream(resourcePrefix + relative)) {
            return in == null ? null : in.readAllBytes();
        }
    }
}
