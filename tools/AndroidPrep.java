/*
 * AndroidPrep: the Android part of the plain-Maven build (no Gradle, no AGP). Single-file Java 17, JDK only.
 *
 * pom.xml runs it in generate-sources through exec-maven-plugin, after maven-dependency-plugin copy-dependencies has
 * copied the AARs into <target>/android/aars/<scope>/<groupId>.<artifactId>-<version>.aar:
 *     ${java.home}/bin/java tools/AndroidPrep.java <basedir> <targetDir> <androidPackage> <framework-res.apk>
 *
 * Steps (each prints one summary line; a step is skipped when a hash of its inputs is unchanged and its outputs exist):
 *  1 unpack    each AAR into target/android/aar/<name>/ (classes.jar, libs/*.jar, res/, assets/, AndroidManifest.xml,
 *              R.txt); an AAR whose size+mtime is unchanged is not unpacked again.
 *  2 classes   AAR classes (classes.jar + libs/*.jar) into target/classes, test-scope AARs into target/test-classes.
 *              Written files are listed in target/android/extracted-{main,test}.txt; files a later run no longer
 *              produces are deleted. META-INF/services files are merged. A second, differing
 *              META-INF/X.kotlin_module is kept as META-INF/<aar>_X.kotlin_module. Differing duplicate .class files fail
 *              the build, other differing duplicates are warnings (the first AAR, by name, wins).
 *  3 manifest  src/main/AndroidManifest.xml + the library manifests' components, <uses-library>, permissions and the
 *              <meta-data> of same-named components (androidx.startup) -> target/android/AndroidManifest.xml.
 *              ${applicationId} is replaced; tools:* attributes are dropped; app elements with tools:node="remove"
 *              keep libraries from adding that element and are then removed.
 *  4 patch-res copies of the AAR res dirs for Debian's aapt v1 (target/android/res-patched/<name>/): aapt2's
 *              <id name=".."/> becomes <item type="id" ..>, <macro>/<overlayable>/<staged-public-group> are dropped,
 *              and so are android: attributes / <item name="android:.."> / <attr name="android:.."> unknown to
 *              framework-res.apk (API 29). The app's own src/main/res is used as is.
 *  5 aapt      aapt package -> target/android/resources.ap_ (with all assets), the app R.java under
 *              target/generated-sources/android-r and target/android/R.txt. The app's res comes first and wins.
 *  6 R classes one R.java per library package from the AARs' R.txt, with the IDs of aapt's R.txt (non-final, as AGP
 *              does for libraries); symbols aapt dropped get 0 / empty arrays.
 *  7 robolectric target/test-classes/com/android/tools/test_config.properties (merged manifest, resource apk,
 *              package: the only keys Robolectric 4.18.1 reads).
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.XMLConstants;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;
import org.xml.sax.*;

public class AndroidPrep {
    /**
     * These are compared through getAttributeNS and getNamespaceURI, which only work because the
     * parser at the bottom is namespace-aware.
     */
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android", TOOLS_NS = "http://schemas.android.com/tools";
    /**
     * matches() anchors the whole entry name, so "libs/a.jar" is kept but "libs/x/a.jar" and
     * "proguard.txt" are not.
     */
    static final Pattern KEEP = Pattern.compile("classes\\.jar|libs/[^/]+\\.jar|res/.+|assets/.+|AndroidManifest\\.xml|R\\.txt");
    /**
     * Jar signature files and the jar manifest are never copied, nor is a module-info.class at any
     * depth, e.g. "META-INF/CERT.RSA" or "x/module-info.class".
     */
    static final Pattern SKIP_CLASS_ENTRY = Pattern.compile("META-INF/[^/]+\\.(SF|RSA|DSA)|META-INF/MANIFEST\\.MF|(.*/)?module-info\\.class");
    /**
     * Tags taken from a library's <application>; uses-library is in the set but its android:name
     * is not qualified as a class name.
     */
    static final Set<String> COMPONENTS = Set.of("activity", "activity-alias", "provider", "receiver", "service", "uses-library");
    static final Set<String> PERMISSIONS = Set.of("uses-permission", "permission");
    /**
     * Top-level tags of values files that patch deletes outright.
     */
    static final Set<String> AAPT2_ONLY = Set.of("macro", "overlayable", "staged-public-group");

    /**
     * name is the AAR file name without ".aar"; test is true when the scope directory is named
     * "test"; dir is the unpack directory target/android/aar/<name>.
     */
    record Aar(String name, boolean test, Path file, Path dir) {}
    /**
     * Thrown for expected failures; main prints only its message, with no stack trace.
     */
    static class Fail extends RuntimeException { Fail(String m) { super(m); } }

    /**
     * Shared static state that main sets once, before any step runs. Every step resolves its paths
     * from these fields, so no step method works before main has filled them.
     */
    static Path base, target, work, fwRes, stamps;
    /**
     * toolKey is the size and mtime line of this source file. It is added to every step key, so
     * editing the tool reruns every step.
     */
    static String pkg, toolKey;

    public static void main(String[] args) {
        if (args.length != 4) {
            System.err.println("usage: java tools/AndroidPrep.java <basedir> <targetDir> <androidPackage> <framework-res.apk>");
            System.exit(2);
        }
        try {
            base = Path.of(args[0]).toAbsolutePath().normalize();
            target = Path.of(args[1]).toAbsolutePath().normalize();
            pkg = args[2];
            fwRes = Path.of(args[3]).toAbsolutePath().normalize();
            work = target.resolve("android");
            stamps = work.resolve("stamps");
            Files.createDirectories(stamps);
            // A missing tool source still yields a key ("missing"), because fileKey does not
            // throw.
            toolKey = fileKey(base.resolve("tools/AndroidPrep.java"));
            if (!Files.isRegularFile(fwRes))
                throw new Fail(fwRes + " is missing: apt-get install android-framework-res");
            // Looks for an executable named aapt in each PATH entry before any step runs, so a
            // missing tool fails fast with an install hint.
            if (Stream.of(System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)).noneMatch(d -> Files.isExecutable(Path.of(d, "aapt"))))
                throw new Fail("aapt (v1) is not on the PATH: apt-get install aapt");
            // The order is required: classes, manifest and resources read the unpacked dirs,
            // resources reads the merged manifest written by mergeManifest, and the Robolectric
            // file points at both outputs.
            List<Aar> aars = unpack();
            // One line per AAR, with a scope prefix plus path, size and mtime, in name order.
            // Adding, removing, moving between scopes or touching any AAR changes the key of every
            // later step.
            String aarKey = aars.stream().map(a -> (a.test() ? "test/" : "main/") + fileKey(a.file())).collect(Collectors.joining("\n"));
            extractClasses(aars, aarKey);
            mergeManifest(aars, aarKey);
            resources(aars, aarKey);
            robolectricConfig();
        } catch (Fail e) {
            System.err.println("[AndroidPrep] ERROR: " + e.getMessage());
            System.exit(1);
        } catch (Exception e) {
            System.err.println("[AndroidPrep] ERROR: " + e);
            e.printStackTrace();
            System.exit(1);
        }
    }

    // ---------------------------------------------------------------- 1 unpack
    static List<Aar> unpack() throws IOException {
        List<Aar> aars = new ArrayList<>();
        Path aarsDir = work.resolve("aars");
        // A missing aars directory gives an empty list, which is then logged with a hint about
        // copy-dependencies.
        if (Files.isDirectory(aarsDir))
            for (Path scope : list(aarsDir))
                if (Files.isDirectory(scope))
                    for (Path f : list(scope)) {
                        String n = f.getFileName().toString();
                        if (!n.endsWith(".aar")) continue;
                        // For example "test/g.a-1.0.aar" becomes an Aar named "g.a-1.0" with test
                        // true.
                        n = n.substring(0, n.length() - 4);
                        aars.add(new Aar(n, scope.getFileName().toString().equals("test"), f, work.resolve("aar").resolve(n)));
                    }
        // Name order decides which AAR wins a duplicate class or asset, and the order of the -S
        // dirs given to aapt.
        aars.sort(Comparator.comparing(Aar::name));
        int unpacked = 0;
        for (Aar a : aars) {
            // Only size and mtime are compared, not contents, so an AAR replaced by one with the
            // same size and mtime is not unpacked again.
            String stamp = Files.size(a.file()) + " " + Files.getLastModifiedTime(a.file()).toMillis();
            Path stampFile = a.dir().resolve(".stamp");
            // The stamp is written only after all entries are copied, so an interrupted unpack
            // leaves no stamp and is redone next run.
            if (Files.isRegularFile(stampFile) && Files.readString(stampFile).equals(stamp)) continue;
            // Clears the old dir so that entries missing from a new AAR version do not linger.
            deleteTree(a.dir());
            Files.createDirectories(a.dir());
            try (ZipFile z = new ZipFile(a.file().toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    if (e.isDirectory() || !KEEP.matcher(e.getName()).matches()) continue;
                    // Normalizing and then checking the prefix aborts the build when an entry name
                    // with ".." would resolve outside this AAR's dir.
                    Path out = a.dir().resolve(e.getName()).normalize();
                    if (!out.startsWith(a.dir())) throw new Fail(a.file() + ": bad entry name " + e.getName());
                    Files.createDirectories(out.getParent());
                    try (InputStream in = z.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                }
            }
            Files.writeString(stampFile, stamp);
            unpacked++;
        }
        // Unpack dirs whose AAR is no longer in the list are deleted.
        Set<String> names = aars.stream().map(Aar::name).collect(Collectors.toSet());
        if (Files.isDirectory(work.resolve("aar")))
            for (Path d : list(work.resolve("aar"))) if (!names.contains(d.getFileName().toString())) deleteTree(d);
        long tests = aars.stream().filter(Aar::test).count();
        log("unpack", aars.size() + " AARs (" + tests + " test-scope): " + unpacked + " unpacked, " + (aars.size() - unpacked) + " unchanged"
                + (aars.isEmpty() ? " -- none in " + aarsDir + " (did copy-dependencies run?)" : ""));
        return aars;
    }

    // ---------------------------------------------------------------- 2 classes
    static void extractClasses(List<Aar> aars, String aarKey) throws IOException {
        Path mainDir = target.resolve("classes"), testDir = target.resolve("test-classes");
        Path mainList = work.resolve("extracted-main.txt"), testList = work.resolve("extracted-test.txt");
        // Outputs count as present only when every file named in both list files still exists.
        String key = aarKey + toolKey;
        // allListedExist is false when a list file is absent, so a first run always extracts.
        if (upToDate("classes", key, allListedExist(mainList, mainDir) && allListedExist(testList, testDir))) {
            log("classes", "unchanged (" + lines(mainList).size() + " files in target/classes, " + lines(testList).size() + " in target/test-classes)");
            return;
        }
        // mainSeen is passed as outer to the test pass. A test-scope entry identical to a main one
        // is skipped, and a differing one is reported. Test entries are never added to mainSeen.
        Map<String, String[]> mainSeen = new HashMap<>();
        int nMain = extract(aars.stream().filter(a -> !a.test()).toList(), mainDir, mainList, mainSeen, Map.of());
        int nTest = extract(aars.stream().filter(Aar::test).toList(), testDir, testList, new HashMap<>(), mainSeen);
        done("classes", key);
        log("classes", nMain + " files -> target/classes, " + nTest + " -> target/test-classes");
    }

    /** Extracts the jars of the given AARs into dest; seen maps entry name -> {crc:size, source}. */
    static int extract(List<Aar> aars, Path dest, Path listFile, Map<String, String[]> seen, Map<String, String[]> outer) throws IOException {
        // Service files are collected per path. LinkedHashSet keeps the first-seen order of
        // provider lines and drops repeated ones, and TreeMap writes them in path order.
        Map<String, LinkedHashSet<String>> services = new TreeMap<>();
        // Sorted, so the list file is stable between runs.
        Set<String> written = new TreeSet<>();
        List<String> errors = new ArrayList<>();
        for (Aar a : aars) {
            List<Path> jars = new ArrayList<>();
            if (Files.isRegularFile(a.dir().resolve("classes.jar"))) jars.add(a.dir().resolve("classes.jar"));
            if (Files.isDirectory(a.dir().resolve("libs"))) jars.addAll(list(a.dir().resolve("libs")));
            for (Path jar : jars) {
                // Source label used in messages, e.g. "g.a-1.0!libs/x.jar".
                String src = a.name() + "!" + a.dir().relativize(jar);
                try (ZipFile z = new ZipFile(jar.toFile())) {
                    for (ZipEntry e : Collections.list(z.entries())) {
                        String n = e.getName();
                        if (e.isDirectory() || SKIP_CLASS_ENTRY.matcher(n).matches()) continue;
                        byte[] data;
                        try (InputStream in = z.getInputStream(e)) { data = in.readAllBytes(); }
                        // "META-INF/services/" is exactly 18 characters, so the length test skips
                        // that directory name itself.
                        if (n.startsWith("META-INF/services/") && n.length() > 18) {
                            // Each non-blank line is stripped and merged; nothing of a services
                            // file is written until all jars are read.
                            for (String l : new String(data, StandardCharsets.UTF_8).split("\r?\n"))
                                if (!l.isBlank()) services.computeIfAbsent(n, k -> new LinkedHashSet<>()).add(l.strip());
                            continue;
                        }
                        // An entry's identity is its zip CRC-32 plus byte length; two entries with
                        // the same pair count as the same file.
                        String id = e.getCrc() + ":" + data.length;
                        // The own pass's map is looked up first, then the outer map (main entries,
                        // during the test pass).
                        String[] prev = seen.containsKey(n) ? seen.get(n) : outer.get(n);
                        if (prev != null && !prev[0].equals(id) && n.startsWith("META-INF/") && n.endsWith(".kotlin_module")) {
                            // Two libraries whose Kotlin modules share a name (konfetti-core and androidx.core are
                            // both core_release): kotlinc reads every META-INF/*.kotlin_module, so keep the second
                            // under a name of its own.
                            n = "META-INF/" + a.name() + "_" + n.substring("META-INF/".length());
                            prev = seen.containsKey(n) ? seen.get(n) : outer.get(n);
                        }
                        // An identical duplicate is skipped silently. A differing .class or
                        // .kotlin_module is collected as an error; any other differing file only
                        // warns, and the first copy stays.
                        if (prev != null) {
                            if (prev[0].equals(id)) continue;
                            String msg = n + " differs between " + prev[1] + " and " + src;
                            if (n.endsWith(".class") || n.endsWith(".kotlin_module")) errors.add(msg);
                            else warn("duplicate " + msg + " (keeping the first)");
                            continue;
                        }
                        // Only written entries are recorded, so a later duplicate is compared
                        // against the copy that actually sits in dest.
                        seen.put(n, new String[] {id, src});
                        // Unchanged class files keep their mtime, so later compilation does not
                        // see them as new.
                        writeIfChanged(dest.resolve(n), data);
                        written.add(n);
                    }
                }
            }
        }
        // Merged services files are written after all jars, one provider per line with a trailing
        // newline.
        for (var s : services.entrySet()) {
            writeIfChanged(dest.resolve(s.getKey()), (String.join("\n", s.getValue()) + "\n").getBytes(StandardCharsets.UTF_8));
            written.add(s.getKey());
        }
        // Files from the previous run's list that were not written this time are deleted. Their
        // parent directories are then removed while empty, stopping at dest.
        for (String old : lines(listFile))
            if (!written.contains(old)) {
                Path p = dest.resolve(old);
                Files.deleteIfExists(p);
                for (Path d = p.getParent(); d != null && !d.equals(dest) && isEmptyDir(d); d = d.getParent()) Files.delete(d);
            }
        // The list is saved before the conflict error is thrown, so the next run can still clean
        // up what this run wrote.
        Files.write(listFile, written);
        if (!errors.isEmpty())
            throw new Fail("conflicting duplicate files in AAR classes (two versions of one library on the graph?):\n  "
                    + String.join("\n  ", errors));
        // The count includes the merged services files.
        return written.size();
    }

    // ---------------------------------------------------------------- 3 manifest
    static void mergeManifest(List<Aar> aars, String aarKey) throws Exception {
        Path app = base.resolve("src/main/AndroidManifest.xml"), out = work.resolve("AndroidManifest.xml");
        if (!Files.isRegularFile(app))
            throw new Fail(app + " is missing: the app manifest (with package=\"" + pkg + "\" and <uses-sdk>) is required");
        // The key covers the AARs, the app manifest's size and mtime, the package and the tool, so
        // a change to any of them remerges.
        String key = aarKey + fileKey(app) + pkg + toolKey;
        if (upToDate("manifest", key, Files.isRegularFile(out))) { log("manifest", "unchanged"); return; }
        Document doc = parse(app);
        Element root = doc.getDocumentElement();
        if (!root.getTagName().equals("manifest")) throw new Fail(app + ": root element is not <manifest>");
        // An empty package attribute is filled with pkg. A different package is kept and only
        // warned about.
        if (root.getAttribute("package").isEmpty()) root.setAttribute("package", pkg);
        else if (!root.getAttribute("package").equals(pkg))
            warn(app + " has package=\"" + root.getAttribute("package") + "\" but the build uses " + pkg + " (the R class goes to " + pkg + ")");
        Element appEl = child(root, "application");
        // A manifest without <application> gets one appended at the end of the root, so library
        // components have a parent.
        if (appEl == null) appEl = (Element) root.appendChild(doc.createElement("application"));
        int libs = 0, added = 0, metas = 0;
        for (Aar a : aars) {
            Path m = a.dir().resolve("AndroidManifest.xml");
            if (!Files.isRegularFile(m)) continue;
            libs++;
            Element lib = parse(m).getDocumentElement();
            String libPkg = lib.getAttribute("package");
            // Library permissions go before <application> and are deduplicated by tag plus
            // android:name against root, which already holds earlier imports. Two libraries that
            // both declare the same uses-permission therefore add it once.
            for (Element e : children(lib))
                if (PERMISSIONS.contains(e.getTagName()) && named(root, e.getTagName(), androidName(e)) == null) {
                    root.insertBefore(doc.importNode(e, true), appEl);
                    added++;
                }
            Element libApp = child(lib, "application");
            if (libApp == null) continue;
            for (Element e : children(libApp)) {
                if (!COMPONENTS.contains(e.getTagName())) continue;
                if (!e.getTagName().equals("uses-library")) {
                    // Qualifying before the lookup lets a library's ".Svc" match an app entry
                    // written as the full class name.
                    qualify(e, "name", libPkg);
                    qualify(e, "targetActivity", libPkg);
                }
                // A match is by tag plus android:name. An app element marked tools:node="remove"
                // matches as well, so the library copy is not imported and cleanManifest later
                // deletes both.
                Element existing = named(appEl, e.getTagName(), androidName(e));
                if (existing == null) {
                    appEl.appendChild(doc.importNode(e, true));
                    added++;
                } else if (!"remove".equals(existing.getAttributeNS(TOOLS_NS, "node"))) {
                    for (Element md : children(e))
                        if (md.getTagName().equals("meta-data") && named(existing, "meta-data", androidName(md)) == null) {
                            existing.appendChild(doc.importNode(md, true));
                            metas++;
                        }
                }
            }
        }
        // Runs after merging, so tools:node="remove" markers can first block library elements and
        // are then removed with their elements.
        cleanManifest(root);
        // A plain text replace over the serialized XML, so ${applicationId} is substituted in
        // every attribute and text value.
        String xml = new String(serialize(doc, true), StandardCharsets.UTF_8).replace("${applicationId}", pkg);
        // Any other ${...} left in the text is only warned about; the file is still written.
        Matcher ph = Pattern.compile("\\$\\{[^}]*}").matcher(xml);
        if (ph.find()) warn("merged manifest still contains placeholder " + ph.group() + " (only ${applicationId} is supported)");
        writeIfChanged(out, xml.getBytes(StandardCharsets.UTF_8));
        done("manifest", key);
        log("manifest", added + " elements + " + metas + " meta-data merged from " + libs + " library manifests -> " + target.relativize(out));
    }

    static void qualify(Element e, String attr, String libPkg) {
        String v = e.getAttributeNS(ANDROID_NS, attr);
        // Qualifies only values that start with "." or contain no dot. With libPkg "a.b", ".Svc"
        // and "Svc" both become "a.b.Svc", while "c.d.Svc" stays. An empty value or an empty
        // library package leaves the attribute alone.
        if (!v.isEmpty() && !libPkg.isEmpty() && (v.startsWith(".") || !v.contains(".")))
            e.setAttributeNS(ANDROID_NS, "android:" + attr, libPkg + (v.startsWith(".") ? "" : ".") + v);
    }

    /** Drops elements marked tools:node="remove", all tools:* attributes, comments and whitespace-only text. */
    static void cleanManifest(Element e) {
        // next is read before a possible removal, because removeChild clears the node's sibling
        // links.
        for (Node n = e.getFirstChild(), next; n != null; n = next) {
            next = n.getNextSibling();
            // The marked element is removed with its whole subtree and is not descended into.
            if (n instanceof Element c && "remove".equals(c.getAttributeNS(TOOLS_NS, "node"))) e.removeChild(n);
            else if (n instanceof Element c) cleanManifest(c);
            else if (n.getNodeType() == Node.COMMENT_NODE || (n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().isBlank())) e.removeChild(n);
        }
        NamedNodeMap attrs = e.getAttributes();
        // Walks backwards because the attribute map is live and removal shifts later indices.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            // Removes tools-namespace attributes and also the xmlns declaration whose value is the
            // tools namespace; && binds tighter than ||.
            if (TOOLS_NS.equals(a.getNamespaceURI()) || TOOLS_NS.equals(a.getValue()) && XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(a.getNamespaceURI()))
                e.removeAttributeNode(a);
        }
    }

    // ---------------------------------------------------------------- 4-6 resources
    static void resources(List<Aar> aars, String aarKey) throws Exception {
        Path appRes = base.resolve("src/main/res"), appAssets = base.resolve("src/main/assets"), manifest = work.resolve("AndroidManifest.xml");
        Path rDir = target.resolve("generated-sources/android-r"), apk = work.resolve("resources.ap_"), rTxt = work.resolve("R.txt");
        Path rList = work.resolve("r-files.txt"), logFile = work.resolve("aapt.log");
        // The merged manifest is keyed by its content hash; readAllBytes fails if mergeManifest
        // has not written it. App res and assets are keyed per file by size and mtime.
        String key = aarKey + sha(Files.readAllBytes(manifest)) + treeKey(appRes) + treeKey(appAssets) + fileKey(fwRes) + pkg + toolKey;
        // Outputs count as present only when the apk, R.txt and every R.java listed by the
        // previous run exist.
        if (upToDate("resources", key, Files.isRegularFile(apk) && Files.isRegularFile(rTxt) && allListedExist(rList, rDir))) {
            log("resources", "unchanged (" + target.relativize(apk) + ", " + lines(rList).size() + " R.java files)");
            return;
        }
        // patchRes and mergeAssets keep caches of their own and run before aapt because their dirs
        // are passed to it.
        List<Path> patched = patchRes(aars);
        Path assets = mergeAssets(aars, appAssets);

        // 5 aapt
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Files.deleteIfExists(rTxt);
        // -m makes package directories under the -J dir, --auto-add-overlay lets later -S dirs add
        // resources absent from earlier ones, and --output-text-symbols writes R.txt into the work
        // dir.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "--no-version-vectors",
                "-M", manifest.toString(), "-I", fwRes.toString(), "-J", rDir.toString(), "-F", apk.toString(), "--output-text-symbols", work.toString()));
        String manifestPkg = parse(manifest).getDocumentElement().getAttribute("package");
        // When the manifest package differs from the build package, aapt still writes the app R
        // class in pkg.
        if (!manifestPkg.equals(pkg)) cmd.addAll(List.of("--custom-package", pkg));
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        // The patched AAR dirs follow the app res in AAR name order.
        for (Path p : patched) cmd.addAll(List.of("-S", p.toString()));
        if (assets != null) cmd.addAll(List.of("-A", assets.toString()));
        int rc = exec(cmd, logFile);
        List<String> out = Files.readAllLines(logFile);
        // A zero exit without an R.txt is also a failure. At most 400 log lines are echoed, and
        // the rest stay in aapt.log.
        if (rc != 0 || !Files.isRegularFile(rTxt)) {
            System.err.println("[AndroidPrep] aapt failed (exit " + rc + "): " + String.join(" ", cmd));
            out.stream().limit(400).forEach(l -> System.err.println("  aapt: " + l));
            if (out.size() > 400) System.err.println("  ... (" + out.size() + " lines, full log in " + logFile + ")");
            throw new Fail("aapt failed; see above. Framework attributes newer than API 29 in src/main/res, or aapt2-only "
                    + "resource features in an AAR (extend patchRes in tools/AndroidPrep.java) are the usual causes");
        }
        // Counts log lines that contain "warning" in any letter case.
        long warnings = out.stream().filter(l -> l.toLowerCase().contains("warning")).count();
        log("aapt", (Files.isDirectory(appRes) ? "src/main/res + " : "") + patched.size() + " AAR res dirs" + (assets != null ? " + assets" : "")
                + " -> " + target.relativize(apk) + " (" + Files.size(apk) / 1024 + " KB)" + (warnings > 0 ? ", " + warnings + " warning lines in " + target.relativize(logFile) : ""));

        // 6 library R classes
        libraryRClasses(aars, rTxt, rDir);
        // The list covers every file under rDir, including aapt's own R.java; the next run's
        // up-to-date check relies on it.
        try (Stream<Path> s = Files.walk(rDir)) {
            Files.write(rList, s.filter(Files::isRegularFile).map(p -> rDir.relativize(p).toString()).sorted().toList());
        }
        // The stamp is written only after aapt and the R classes have both succeeded.
        done("resources", key);
    }

    static List<Path> patchRes(List<Aar> aars) throws Exception {
        Path root = work.resolve("res-patched");
        List<Aar> withRes = new ArrayList<>();
        // AARs whose res dir is missing or empty get no patched copy and no -S argument.
        for (Aar a : aars) if (Files.isDirectory(a.dir().resolve("res")) && !list(a.dir().resolve("res")).isEmpty()) withRes.add(a);
        Set<String> names = withRes.stream().map(Aar::name).collect(Collectors.toSet());
        // Entries here are "<name>" dirs and "<name>.stamp" files. Stripping ".stamp" maps both to
        // the AAR name, and anything not matching a current AAR is deleted.
        if (Files.isDirectory(root))
            for (Path p : list(root)) if (!names.contains(p.getFileName().toString().replaceFirst("\\.stamp$", ""))) deleteTree(p);
        // Computed once before the parallel loop and then only read by the workers.
        Set<String> known = frameworkAttrs();
        // Atomic counters and a concurrent sorted set, because AARs are patched on several threads
        // at once.
        AtomicInteger redone = new AtomicInteger(), rewritten = new AtomicInteger(), ids = new AtomicInteger(), dropped = new AtomicInteger();
        Set<String> droppedNames = new ConcurrentSkipListSet<>();
        withRes.parallelStream().forEach(a -> {
            try {
                Path out = root.resolve(a.name()), stampFile = root.resolve(a.name() + ".stamp");
                // Combines the AAR's unpack stamp, the framework apk key and the tool key, so any
                // of them changing recopies the dir.
                String stamp = Files.readString(a.dir().resolve(".stamp")) + "\n" + fileKey(fwRes) + "\n" + toolKey;
                if (Files.isDirectory(out) && Files.isRegularFile(stampFile) && Files.readString(stampFile).equals(stamp)) return;
                // The old copy and stamp are removed first, so an interrupted copy has no stamp
                // and is redone.
                deleteTree(out);
                Files.deleteIfExists(stampFile);
                Path res = a.dir().resolve("res");
                for (Path f : walk(res)) {
                    Path dst = out.resolve(res.relativize(f).toString());
                    Files.createDirectories(dst.getParent());
                    byte[] data = Files.readAllBytes(f);
                    // A cheap text check decides whether to parse. Values files are parsed when
                    // they mention android:, <id or an aapt2-only tag; other XML only when it
                    // contains the android namespace URI. Everything else is copied byte for byte.
                    if (f.toString().endsWith(".xml")) {
                        // The values test is by directory name prefix, so "values-v21" counts as
                        // well.
                        boolean values = f.getParent().getFileName().toString().startsWith("values");
                        String text = new String(data, StandardCharsets.UTF_8);
                        if (values ? text.contains("android:") || text.contains("<id") || AAPT2_ONLY.stream().anyMatch(t -> text.contains("<" + t))
                                   : text.contains(ANDROID_NS)) {
                            Document d = parse(new ByteArrayInputStream(data), f);
                            int[] n = new int[2];
                            patch(d.getDocumentElement(), values, true, known, n, droppedNames);
                            // A file is reserialized only when patch changed something; otherwise
                            // the original bytes are copied unchanged.
                            if (n[0] + n[1] > 0) {
                                data = serialize(d, false);
                                rewritten.incrementAndGet();
                                ids.addAndGet(n[0]);
                                dropped.addAndGet(n[1]);
                            }
                        }
                    }
                    Files.write(dst, data);
                }
                Files.writeString(stampFile, stamp);
                redone.incrementAndGet();
            } catch (IOException e) { throw new UncheckedIOException(e); }
        });
        log("patch-res", withRes.size() + " AAR res dirs (" + redone + " copied now, " + (withRes.size() - redone.get()) + " unchanged)"
                + (redone.get() > 0 ? ": " + rewritten + " files rewritten, " + ids + " <id>/aapt2-only elements, " + dropped
                + " unknown android: attrs dropped" + (droppedNames.isEmpty() ? "" : " " + droppedNames) : ""));
        // The list keeps name order, and it becomes the -S order given to aapt.
        return withRes.stream().map(a -> root.resolve(a.name())).toList();
    }

    /** n[0] counts <id>/aapt2-only rewrites, n[1] dropped android: attributes. */
    static void patch(Element e, boolean values, boolean top, Set<String> known, int[] n, Set<String> droppedNames) {
        // In any XML file, android-namespace attributes whose local name is not in the framework
        // set are removed.
        NamedNodeMap attrs = e.getAttributes();
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if (ANDROID_NS.equals(a.getNamespaceURI()) && !known.contains(a.getLocalName())) {
                e.removeAttributeNode(a);
                n[1]++;
                droppedNames.add(a.getLocalName());
            }
        }
        // children returns a snapshot, so removing or renaming a child does not disturb the loop.
        for (Element c : children(e)) {
            String tag = c.getTagName(), name = c.getAttribute("name");
            // Only direct children of a values file's root are removed or renamed here.
            if (values && top && AAPT2_ONLY.contains(tag)) { e.removeChild(c); n[0]++; continue; }
            // <id name="x"/> becomes <item type="id" name="x"/>. tag still holds "id", so the
            // item/attr check below does not apply to it.
            if (values && top && tag.equals("id")) {
                c = (Element) e.getOwnerDocument().renameNode(c, null, "item");
                c.setAttribute("type", "id");
                n[0]++;
            }
            // Applies at any depth in values files, such as items inside a <style> or attrs inside
            // a <declare-styleable>. substring(8) strips "android:", e.g. "android:foo" is dropped
            // when "foo" is not in the framework set.
            if (values && (tag.equals("item") || tag.equals("attr")) && name.startsWith("android:") && !known.contains(name.substring(8))) {
                e.removeChild(c);
                n[1]++;
                droppedNames.add(name.substring(8));
                continue;
            }
            // Recursing with top false limits the delete and rename rules to root children, while
            // attribute and android: item rules go all the way down.
            patch(c, values, false, known, n, droppedNames);
        }
    }

    /** Public android:attr names of framework-res.apk, cached in target/android/framework-attrs.txt. */
    static Set<String> frameworkAttrs() throws IOException {
        Path cache = work.resolve("framework-attrs.txt");
        // The header carries the apk's path, size and mtime, so a changed framework apk
        // invalidates the cache.
        String header = "# public android:attr names of " + fileKey(fwRes);
        List<String> cached = lines(cache);
        // A cache hit returns every line after the header.
        if (!cached.isEmpty() && cached.get(0).equals(header)) return new HashSet<>(cached.subList(1, cached.size()));
        Path dump = work.resolve("framework-dump.tmp");
        int rc = exec(List.of("aapt", "dump", "resources", fwRes.toString()), dump);
        // Captures the name and hex flags of each attr spec line. Only names whose flags have bit
        // 0x40000000 set are kept.
        Pattern p = Pattern.compile("\\s*spec resource 0x\\p{XDigit}+ android:attr/([^:\\s]+): flags=0x(\\p{XDigit}+)");
        TreeSet<String> names = new TreeSet<>();
        // ISO-8859-1 decodes any byte, so dump output that is not UTF-8 cannot abort the read.
        try (Stream<String> s = Files.lines(dump, StandardCharsets.ISO_8859_1)) {
            s.map(p::matcher).filter(Matcher::matches).filter(m -> (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0).forEach(m -> names.add(m.group(1)));
        }
        Files.delete(dump);
        // Fewer than 1000 names is treated as a failed dump. Nothing is cached in that case, so
        // the next run dumps again.
        if (rc != 0 || names.size() < 1000) throw new Fail("aapt dump resources " + fwRes + " failed (exit " + rc + ", " + names.size() + " attrs)");
        List<String> outLines = new ArrayList<>(List.of(header));
        outLines.addAll(names);
        Files.write(cache, outLines);
        return names;
    }

    /** src/main/assets, then AAR assets (by name); the first file of a path wins. Returns null when there are none. */
    static Path mergeAssets(List<Aar> aars, Path appAssets) throws IOException {
        Path out = work.resolve("assets");
        // Rebuilt from scratch on every run of the resources step.
        deleteTree(out);
        List<Path> dirs = new ArrayList<>();
        if (Files.isDirectory(appAssets)) dirs.add(appAssets);
        for (Aar a : aars) if (Files.isDirectory(a.dir().resolve("assets"))) dirs.add(a.dir().resolve("assets"));
        int n = 0;
        for (Path d : dirs)
            for (Path f : walk(d)) {
                Path dst = out.resolve(d.relativize(f).toString());
                // The first file at a relative path wins: app assets are walked first, then AARs
                // in name order.
                if (Files.exists(dst)) continue;
                Files.createDirectories(dst.getParent());
                Files.copy(f, dst);
                n++;
            }
        // null tells resources to pass no -A argument.
        return n == 0 ? null : out;
    }

    static void libraryRClasses(List<Aar> aars, Path rTxt, Path rDir) throws IOException {
        Map<String, String> table = new HashMap<>(); // "int type name" / "int[] styleable name" -> value
        for (String l : lines(rTxt)) {
            // The line is split into at most 4 parts, so a styleable array value with spaces stays
            // whole in p[3]. For example, "int drawable icon 0x7f020000" is stored under "int
            // drawable icon".
            String[] p = l.split(" ", 4);
            if (p.length == 4) table.put(p[0] + " " + p[1] + " " + p[2], p[3]);
        }
        // package -> type -> name -> java declaration
        Map<String, TreeMap<String, LinkedHashMap<String, String>>> byPkg = new TreeMap<>();
        int missing = 0, symbols = 0;
        for (Aar a : aars) {
            Path r = a.dir().resolve("R.txt"), m = a.dir().resolve("AndroidManifest.xml");
            if (!Files.isRegularFile(r)) continue;
            // The package comes from the AAR's own manifest, not from the app manifest.
            String libPkg = Files.isRegularFile(m) ? parse(m).getDocumentElement().getAttribute("package") : "";
            if (libPkg.isEmpty()) { warn(a.name() + " has R.txt but no package in its AndroidManifest.xml; no R class written"); continue; }
            // A library sharing the app package is skipped, because aapt already writes that
            // R.java.
            if (libPkg.equals(pkg)) continue;
            // AARs with the same package share one R class, with types in sorted order.
            var types = byPkg.computeIfAbsent(libPkg, k -> new TreeMap<>());
            for (String l : lines(r)) {
                String[] p = l.split(" ", 4);
                if (p.length != 4) continue;
                var fields = types.computeIfAbsent(p[1], k -> new LinkedHashMap<>());
                // Within a package, the first AAR to declare a symbol supplies it.
                if (fields.containsKey(p[2])) continue;
                String v = table.get(p[0] + " " + p[1] + " " + p[2]);
                // Symbols aapt did not keep still compile. For example, a missing "int[] styleable
                // Foo" becomes "public static int[] Foo = { };".
                if (v == null) { missing++; v = p[0].equals("int[]") ? "{ }" : "0"; }
                // The fields are not final, so library code does not have these IDs inlined as
                // constants.
                fields.put(p[2], "public static " + p[0] + " " + p[2] + " = " + v + ";");
                symbols++;
            }
        }
        for (var pe : byPkg.entrySet()) {
            StringBuilder sb = new StringBuilder("/* Generated by tools/AndroidPrep.java from the R.txt of the library AARs; IDs from aapt's R.txt. */\n");
            sb.append("package ").append(pe.getKey()).append(";\n\npublic final class R {\n    private R() {}\n");
            for (var te : pe.getValue().entrySet()) {
                sb.append("\n    public static final class ").append(te.getKey()).append(" {\n        private ").append(te.getKey()).append("() {}\n");
                for (String f : te.getValue().values()) sb.append("        ").append(f).append('\n');
                sb.append("    }\n");
            }
            sb.append("}\n");
            // Package "a.b" is written to a/b/R.java under rDir.
            Path out = rDir.resolve(pe.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb);
        }
        log("R classes", "app R (aapt) + " + byPkg.size() + " library packages, " + symbols + " symbols"
                + (missing > 0 ? " (" + missing + " not in aapt's table -> 0 / {})" : ""));
    }

    // ---------------------------------------------------------------- 7 robolectric
    static void robolectricConfig() throws IOException {
        // Written under test-classes so the properties file sits on the test classpath.
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        String s = "# Generated by tools/AndroidPrep.java\n"
                + "android_merged_manifest=" + esc(work.resolve("AndroidManifest.xml")) + "\n"
                + "android_resource_apk=" + esc(work.resolve("resources.ap_")) + "\n"
                + "android_custom_package=" + pkg + "\n";
        // Not stamp-guarded: it is rebuilt on every run, but writeIfChanged leaves the file
        // untouched when the text is the same.
        boolean changed = writeIfChanged(f, s.getBytes(StandardCharsets.UTF_8));
        log("robolectric", target.relativize(f) + (changed ? " written" : " unchanged"));
    }

    /**
     * Backslashes are doubled before colons are escaped, so "C:\x" becomes "C\:\\x" and no escape
     * is doubled twice.
     */
    static String esc(Path p) { return p.toString().replace("\\", "\\\\").replace(":", "\\:"); }

    // ---------------------------------------------------------------- helpers
    static void log(String step, String msg) { System.out.printf("[AndroidPrep] %-11s %s%n", step + ":", msg); }
    static void warn(String msg) { System.out.println("[AndroidPrep] WARNING: " + msg); }

    /** True when the step's stamp matches key and its outputs exist; otherwise drops the stamp (the step will run). */
    static boolean upToDate(String step, String key, boolean outputsExist) throws IOException {
        Path f = stamps.resolve(step);
        if (outputsExist && Files.isRegularFile(f) && Files.readString(f).equals(sha(key.getBytes(StandardCharsets.UTF_8)))) return true;
        Files.deleteIfExists(f);
        return false;
    }
    /**
     * Called only at the end of a step that completed.
     */
    static void done(String step, String key) throws IOException { Files.writeString(stamps.resolve(step), sha(key.getBytes(StandardCharsets.UTF_8))); }

    /**
     * Yields "path size mtime" plus a newline. A missing file gives a "missing" marker instead of
     * throwing, so a key still changes when the file appears.
     */
    static String fileKey(Path p) {
        try { return p + " " + Files.size(p) + " " + Files.getLastModifiedTime(p).toMillis() + "\n"; }
        catch (IOException e) { return p + " missing\n"; }
    }
    /**
     * Every regular file in path order contributes a line, so adding, removing or touching a file
     * changes the key. An absent dir has its own marker line.
     */
    static String treeKey(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return dir + " none\n";
        StringBuilder sb = new StringBuilder();
        for (Path f : walk(dir)) sb.append(fileKey(f));
        return sb.toString();
    }
    /**
     * Lower-case hex of a SHA-256 digest.
     */
    static String sha(byte[] data) {
        try { return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(data)); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    /**
     * Sorted so that iteration order does not depend on the file system.
     */
    static List<Path> list(Path dir) throws IOException { try (Stream<Path> s = Files.list(dir)) { return s.sorted().toList(); } }
    /**
     * Regular files only, in sorted path order.
     */
    static List<Path> walk(Path dir) throws IOException { try (Stream<Path> s = Files.walk(dir)) { return s.filter(Files::isRegularFile).sorted().toList(); } }
    /**
     * A missing file reads as no lines, which first runs depend on.
     */
    static List<String> lines(Path f) throws IOException { return Files.isRegularFile(f) ? Files.readAllLines(f) : List.of(); }
    static boolean isEmptyDir(Path d) throws IOException { try (Stream<Path> s = Files.list(d)) { return s.findAny().isEmpty(); } }
    /**
     * A missing list file means outputs are absent; an empty list file counts as all present.
     */
    static boolean allListedExist(Path listFile, Path dir) throws IOException {
        if (!Files.isRegularFile(listFile)) return false;
        for (String l : lines(listFile)) if (!Files.exists(dir.resolve(l))) return false;
        return true;
    }
    /**
     * Reverse path order deletes children before their parents; a path that does not exist is a
     * no-op.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(p)) { for (Path q : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(q); }
    }
    static boolean writeIfChanged(Path f, byte[] data) throws IOException {
        // Size is compared before bytes. When the contents are equal, the file and its mtime are
        // left alone and false is returned.
        if (Files.isRegularFile(f) && Files.size(f) == data.length && Arrays.equals(Files.readAllBytes(f), data)) return false;
        Files.createDirectories(f.getParent());
        Files.write(f, data);
        return true;
    }

    /**
     * Stdout and stderr both go to the output file. The exit code is returned, and a failure to
     * start the program becomes a Fail with an install hint.
     */
    static int exec(List<String> cmd, Path output) throws IOException {
        try {
            return new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(output.toFile()).start().waitFor();
        } catch (IOException e) {
            throw new Fail("cannot run " + cmd.get(0) + " (" + e.getMessage() + "): apt-get install aapt");
        } catch (InterruptedException e) {
            throw new Fail("interrupted while running " + cmd.get(0));
        }
    }

    /**
     * One builder per thread, because patchRes parses on parallel threads. It is namespace-aware
     * for getAttributeNS and getLocalName. Errors are rethrown so invalid XML fails the build,
     * while warnings are ignored.
     */
    static final ThreadLocal<DocumentBuilder> XML = ThreadLocal.withInitial(() -> {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            DocumentBuilder b = f.newDocumentBuilder();
            b.setErrorHandler(new ErrorHandler() {
                public void warning(SAXParseException e) {}
                public void error(SAXParseException e) throws SAXException { throw e; }
                public void fatalError(SAXParseException e) throws SAXException { throw e; }
            });
            return b;
        } catch (ParserConfigurationException e) { throw new RuntimeException(e); }
    });
    static Document parse(Path p) throws IOException { try (InputStream in = Files.newInputStream(p)) { return parse(in, p); } }
    /**
     * SAX errors become a Fail naming the file, so only the message reaches the console.
     */
    static Document parse(InputStream in, Path name) throws IOException {
        try { return XML.get().parse(in); }
        catch (SAXException e) { throw new Fail("cannot parse " + name + ": " + e.getMessage()); }
    }
    /**
     * The transformer's own declaration is omitted and a fixed utf-8 declaration is written first.
     * Indentation is requested only for the merged manifest; patched resource files keep their
     * layout.
     */
    static byte[] serialize(Document d, boolean indent) {
        try {
            d.setXmlStandalone(true);
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            if (indent) {
                t.setOutputProperty(OutputKeys.INDENT, "yes");
                t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.writeBytes("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n".getBytes(StandardCharsets.UTF_8));
            t.transform(new DOMSource(d), new StreamResult(out));
            return out.toByteArray();
        } catch (TransformerException e) { throw new RuntimeException(e); }
    }
    /**
     * Element children only, copied into a list, so callers can remove or rename nodes while
     * looping.
     */
    static List<Element> children(Element e) {
        List<Element> r = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element c) r.add(c);
        return r;
    }
    /**
     * The first child with the tag, or null when there is none.
     */
    static Element child(Element e, String tag) { return children(e).stream().filter(c -> c.getTagName().equals(tag)).findFirst().orElse(null); }
    /**
     * Gives an empty string when android:name is absent, so two unnamed elements with the same tag
     * match each other in named.
     */
    static String androidName(Element e) { return e.getAttributeNS(ANDROID_NS, "name"); }
    /**
     * The first child whose tag and android:name both match, or null when none does.
     */
    static Element named(Element parent, String tag, String name) {
        return children(parent).stream().filter(c -> c.getTagName().equals(tag) && androidName(c).equals(name)).findFirst().orElse(null);
    }
}
