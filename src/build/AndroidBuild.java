// Build step run by exec-maven-plugin before compile, from the project root:
// unpacks the AARs, builds the db asset, runs aapt and writes Robolectric's test_config.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {
    /**
     * Absolute, so the paths handed to aapt and written into test_config stay valid wherever they
     * are read.
     */
    static final Path T = Path.of("target").toAbsolutePath();

    public static void main(String[] a) throws Exception {
        // Each file in target holds AAR paths joined by the platform path separator. Every AAR in
        // all is unpacked, and the ones also in main feed the main classes and resources.
        List<String> main = aars("aars-main.txt"), all = aars("aars-all.txt");
        // -m with -J writes R.java, -F packs the resources, and -I compiles against the framework
        // resources. --auto-add-overlay lets the AAR -S directories added later supply new
        // resources.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m",
            "-M", "src/main/AndroidManifest.xml", "-I", "/usr/share/android-framework-res/framework-res.apk",
            "--auto-add-overlay", "-J", T + "/generated-sources/r", "-F", T + "/resources.ap_", "-S", "src/main/res"));
        List<String> pkgs = new ArrayList<>();
        for (String aar : all) {
            boolean isMain = main.contains(aar);
            // The AAR's file name without .aar names its folder, so /x/lib-1.0.aar unpacks into
            // target/aar/lib-1.0.
            Path dir = T.resolve("aar").resolve(Path.of(aar).getFileName().toString().replaceAll("\\.aar$", ""));
            unzip(Files.newInputStream(Path.of(aar)), dir);
            List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
            if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
            for (Path jar : jars)
                if (Files.exists(jar)) unzip(Files.newInputStream(jar), T.resolve(isMain ? "classes" : "test-classes"));
            Path res = dir.resolve("res");
            // Only main AARs with a non-empty res add a -S, and the first package="..." in their
            // manifest is collected for --extra-packages.
            if (isMain && Files.isDirectory(res) && Files.list(res).findAny().isPresent()) {
                cmd.addAll(List.of("-S", res.toString()));
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) pkgs.add(m.group(1));
            }
        }
        // assets: src/main/assets as is, plus the db built from its SQL text
        Path assets = T.resolve("assets"), src = Path.of("src/main/assets");
        Files.createDirectories(assets);
        if (Files.isDirectory(src)) try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.collect(Collectors.toList())) {
                Path to = assets.resolve(src.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to);
                else Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Path db = assets.resolve("tafseerdb_12.db");
        // The old file is deleted first; otherwise sqlite3 would run the script against the
        // previous file's tables.
        Files.deleteIfExists(db);
        // redirectInput, applied after inheritIO, replaces only stdin, so sqlite3 reads the script
        // while its output and errors stay on the console.
        run(new ProcessBuilder("sqlite3", db.toString()).inheritIO().redirectInput(new File("src/main/sql/tafseerdb_12.sql")));

        Files.createDirectories(T.resolve("generated-sources/r"));
        // aapt also writes an R class under each collected package, joined with ':'.
        if (!pkgs.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", pkgs)));
        cmd.addAll(List.of("-A", assets.toString()));
        run(new ProcessBuilder(cmd).inheritIO());

        // Robolectric finds this file at com/android/tools on the test classpath and takes the
        // manifest, resource apk and R package from it.
        Path cfg = T.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + Path.of("src/main/AndroidManifest.xml").toAbsolutePath()
            + "\nandroid_resource_apk=" + T.resolve("resources.ap_") + "\nandroid_custom_package=com.tafseeralkauthar.main\n");
    }

    static List<String> aars(String file) throws IOException {
        String s = Files.readString(T.resolve(file)).trim();
        // An empty or whitespace-only file gives an empty list.
        return s.isEmpty() ? List.of() : Arrays.asList(s.split(File.pathSeparator));
    }

    static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // Entries that normalize to a path outside dir, such as "../x", are skipped.
                Path to = dir.resolve(e.getName()).normalize();
                if (!to.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(to); continue; }
                Files.createDirectories(to.getParent());
                // Copying from z reads only the current entry's bytes, and REPLACE_EXISTING lets
                // reruns overwrite earlier output.
                Files.copy(z, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void run(ProcessBuilder pb) throws Exception {
        int rc = pb.start().waitFor();
        // A non-zero exit stops the build with the command and its exit code.
        if (rc != 0) throw new IllegalStateException(pb.command() + " exited " + rc);
    }
}
