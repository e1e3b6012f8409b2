// AndroidDeps: flattens the Android / Gradle-published dependency graph into pom.xml (a lock file for plain Maven).
//
// Reads android-deps.txt (`compile G:A:V`, `test G:A:V`, `force G:A:V`, # comments) and walks the graph with Gradle's
// rules: highest requested version wins, a range counts as its lower bound, dependencyManagement of Gradle-published
// POMs (and BOMs they import) are constraints, exclusions are honoured, `force` pins a version, compile and runtime
// dependencies are followed. Only POMs (and Gradle .module files, to tell aar from jar) are downloaded, in batches,
// through `mvn dependency:resolve` on a temporary POM. The result replaces the block between
// <!-- android-deps:begin ... --> and <!-- android-deps:end --> in pom.xml: every module as a direct dependency with
// its type and an exclusion of *, test-only modules in scope test. Plain-Maven modules whose whole subtree is plain
// jars keep their transitive dependencies. Modules declared in pom.xml outside the block are pinned and not written.
//
// Run from the project root, by hand, after changing android-deps.txt:   java tools/AndroidDeps.java
// (-Dmaven.repo.local=DIR is honoured and passed on to mvn.)
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * main runs a loop in which each round walks the graph breadth-first, and the versions chosen in
 * one round steer the next, until the selection stops changing and no POM is left to fetch. load
 * builds each effective POM from the local repository, loading parent and imported BOM POMs
 * recursively and caching only complete results. A POM absent on disk goes into need, and fetch
 * downloads the whole batch in one mvn run between rounds. The static maps cache, forced, need,
 * tried, blame and warned are shared by all rounds and by every load, so forced must be filled
 * before the first load, and tried only grows. compare orders versions for max and request, and
 * type and plainTree then decide how each selected module is written into the marked block.
 */
public class AndroidDeps {
    /**
     * One dependency entry: ga is group:artifact, version is null when neither the entry nor any
     * management supplies one, and excl holds group:artifact patterns where either half may be *.
     */
    record Dep(String ga, String version, String scope, boolean optional, Set<String> excl) {}
    /**
     * The effective model of one POM after merging parent, properties and management; deps are
     * keyed by group:artifact, so an entry in this POM replaces the parent's entry for the same
     * module, and gradle is set when the Gradle metadata marker appears in the file.
     */
    static final class Pom { String g, a, v, packaging; boolean gradle; Map<String, String> props = new HashMap<>();
        Map<String, Dep> mgmt = new LinkedHashMap<>(); Map<String, Dep> deps = new LinkedHashMap<>(); }

    static final String REPO_PROP = System.getProperty("maven.repo.local");
    /**
     * Every artifact path in file resolves against this root, and fetch hands the same override to
     * mvn, so both use one directory.
     */
    static final Path REPO = REPO_PROP != null ? Path.of(REPO_PROP) : Path.of(System.getProperty("user.home"), ".m2", "repository");
    /**
     * Effective POMs by group:artifact:version, kept across rounds; a failed load is not stored,
     * so it is tried again once its missing POM has been fetched.
     */
    static final Map<String, Pom> cache = new HashMap<>();
    static final Map<String, String> forced = new HashMap<>();          // force lines and modules pinned by pom.xml
    /**
     * need collects the POMs for the next batch, sorted by the TreeSet; tried holds every POM
     * already asked of mvn, so a missing one is not asked for again; warned keys a dependency plus
     * the module that declares it, so each missing version is reported once.
     */
    static final Set<String> need = new TreeSet<>(), tried = new HashSet<>(), warned = new HashSet<>();
    static final Map<String, String> blame = new HashMap<>();         // POM -> its missing parent or BOM
    static int mvnRuns = 0;

    public static void main(String[] args) throws Exception {
        long t0 = System.nanoTime();
        Map<String, String> roots = new LinkedHashMap<>();
        Set<String> compileRoots = new HashSet<>();
        // Each line gives a kind and a group:artifact:version. A root named on several lines keeps
        // its highest version and counts as a compile root if any of those lines says compile,
        // while a force line only pins and adds no root: compile a:b:1.0 plus test a:b:1.2 give
        // root a:b at 1.2, reached as compile.
        for (String line : Files.readAllLines(Path.of("android-deps.txt"))) {
            line = line.replaceAll("#.*", "").trim();
            if (line.isEmpty()) continue;
            // When the line does not have exactly two words, c is set to w only so that the check
            // below can reject the line.
            String[] w = line.split("\\s+"), c = w.length == 2 ? w[1].split(":") : w;
            if (w.length != 2 || c.length != 3 || !Set.of("compile", "test", "force").contains(w[0])) die("bad line in android-deps.txt: " + line);
            String ga = c[0] + ":" + c[1];
            // A later force line for the same module overwrites an earlier one.
            if (w[0].equals("force")) { forced.put(ga, c[2]); continue; }
            roots.merge(ga, c[2], AndroidDeps::max);
            if (w[0].equals("compile")) compileRoots.add(ga);
        }
        String pom = Files.readString(Path.of("pom.xml"));
        // Group 1 is the begin-marker line with its newline, group 2 is the generated body and
        // group 3 is the end marker with its indentation; the lazy match stops at the first end
        // marker after the begin marker.
        Matcher mk = Pattern.compile("(?s)(<!-- android-deps:begin[^\n]*\n)(.*?)([ \t]*<!-- android-deps:end -->)").matcher(pom);
        if (!mk.find()) die("markers <!-- android-deps:begin ... --> / <!-- android-deps:end --> not found in pom.xml");
        // The block is cut out before scanning, so generated entries do not count as declared
        // outside.
        Map<String, String> outside = declaredOutside(pom.substring(0, mk.start()) + pom.substring(mk.end()));
        // putIfAbsent lets a force line win over a pom.xml pin; a declaration without a version
        // pins nothing, but the module is still kept out of the block and its subtree is not
        // walked.
        outside.forEach((ga, v) -> { if (v != null) forced.putIfAbsent(ga, v); });

        // Fixed point: walk from the roots with the current selection, recompute the selection, repeat until stable.
        Map<String, String> sel = new HashMap<>();
        Map<String, Pom> nodes; Set<String> compileReach, testReach; Map<String, String> want;
        // need, want, cons, the reach sets and nodes are rebuilt in every round, while sel carries
        // the previous round's choice into the walk; a round in which POMs were missing fetches
        // them and walks again.
        for (int round = 1; ; round++) {
            need.clear();
            want = new HashMap<>(roots);
            Map<String, String> cons = new HashMap<>(), askedBy = new HashMap<>();
            if (round > 60) die("versions do not settle after 60 rounds");
            nodes = new HashMap<>(); compileReach = new HashSet<>(); testReach = new HashSet<>();
            Map<String, List<Set<String>>> seen = new HashMap<>();
            Deque<Object[]> queue = new ArrayDeque<>();
            // A queue entry holds group:artifact, the exclusions gathered along the path, and
            // whether the path starts at a compile root; a module reached on both kinds of path is
            // visited once for each.
            roots.keySet().forEach(ga -> queue.add(new Object[] {ga, Set.of(), compileRoots.contains(ga)}));
            while (!queue.isEmpty()) {
                Object[] q = queue.poll();
                String ga = (String) q[0]; @SuppressWarnings("unchecked") Set<String> excl = (Set<String>) q[1]; boolean comp = (Boolean) q[2];
                List<Set<String>> prev = seen.computeIfAbsent(ga + comp, k -> new ArrayList<>());
                // A module is walked again only with exclusions that are not a superset of an
                // earlier visit's, because the earlier visit already reached everything this one
                // could: after {} a visit with {x:y} is skipped, but after {x:y} a visit with {}
                // is not.
                if (prev.stream().anyMatch(excl::containsAll)) continue;
                prev.add(excl);
                (comp ? compileReach : testReach).add(ga);
                // A force or pom.xml pin comes first, then the previous round's selection, then
                // the highest request so far in this round; in the first round that last case
                // depends on the order of the walk.
                String v = forced.getOrDefault(ga, sel.getOrDefault(ga, want.get(ga)));
                // The first POM loaded for a module in a round is reused for the rest of that
                // round, even when a higher version is requested later; the higher version takes
                // effect through next in the following round.
                Pom p = nodes.containsKey(ga) ? nodes.get(ga) : load(ga + ":" + v);
                // null means this POM, its parent or a BOM is not on disk; load has already queued
                // it in need, or mvn did not serve it.
                if (p == null) continue;
                nodes.put(ga, p);
                String from = ga + ":" + p.v;
                // A constraint is recorded for any module it names, but it raises a version at the
                // selection step only when the walk reaches that module.
                if (p.gradle) for (Dep m : p.mgmt.values())                  // Gradle constraints (and platform BOMs)
                    if (m.version != null && request(cons, m.ga, m.version)) askedBy.put(m.ga + ":" + m.version, from);
                if (outside.containsKey(ga)) continue;       // Maven resolves its subtree from the outside declaration
                for (Dep d : followed(p)) {
                    if (excluded(d.ga, excl)) continue;
                    // A dependency without a version cannot be loaded, so it is dropped from the
                    // walk with a single warning per dependency and declaring module.
                    if (d.version == null) {
                        if (warned.add(d.ga + ga)) System.err.println("warning: no version for " + d.ga + " in " + from);
                        continue;
                    }
                    // request keeps the highest version and returns true also on a tie, so askedBy
                    // names the latest requester: with 1.2 stored, 1.1 gives false and 1.2 or 1.3
                    // gives true.
                    if (request(want, d.ga, d.version)) askedBy.put(d.ga + ":" + d.version, from);
                    // The child gets the whole path's exclusions plus the dependency's own, so an
                    // exclusion covers everything below the point where it is declared.
                    Set<String> e = new HashSet<>(excl); e.addAll(d.excl);
                    queue.add(new Object[] {d.ga, e, comp});
                }
            }
            Map<String, String> next = new HashMap<>();
            for (String ga : union(compileReach, testReach)) {
                // A forced version is taken as it is, even below the requests; otherwise a Gradle
                // constraint can only raise the highest request, never lower it.
                String v = forced.containsKey(ga) ? forced.get(ga) : cons.containsKey(ga) ? max(want.get(ga), cons.get(ga)) : want.get(ga);
                // After round 20 no version may fall below the previous round's, so a selection
                // that swings between two versions ends on the higher one.
                next.put(ga, round > 20 && sel.containsKey(ga) ? max(v, sel.get(ga)) : v);   // late rounds: only upwards
            }
            // The selection is final when nothing was missing and it matches the one the walk
            // used; any selected module that still has no loaded POM was already asked of mvn and
            // not served.
            if (need.isEmpty() && next.equals(sel)) {
                List<String> bad = new ArrayList<>();
                for (var e : new TreeMap<>(next).entrySet()) {
                    String gav = e.getKey() + ":" + e.getValue();
                    // Roots have no askedBy entry, hence the default to the input file; blame adds
                    // the parent or BOM that kept the POM from loading.
                    if (!nodes.containsKey(e.getKey())) bad.add(gav + "  (asked by " + askedBy.getOrDefault(gav, "android-deps.txt")
                            + (blame.containsKey(gav) ? "; its POM needs " + blame.get(gav) : "") + ")");
                }
                if (!bad.isEmpty()) die("not served by the repository (choose a served root version, or `force` a served"
                        + " version of a module the graph asks for):\n  " + String.join("\n  ", bad));
                break;
            }
            sel = next;
            if (!need.isEmpty()) fetch(need, "pom");
        }
        for (var e : outside.entrySet()) {
            String v = e.getValue(), w = want.get(e.getKey());
            // Only a pinned, loaded module whose highest request in the last round exceeds the pin
            // is reported; the pin itself stays.
            if (v != null && w != null && nodes.containsKey(e.getKey()) && compare(w, v) > 0)
                System.out.println("warning: " + e.getKey() + " is pinned to " + v + " by pom.xml, but the graph asks for " + w);
        }

        // aar or jar: the Gradle module metadata's files if there is one, otherwise the POM's packaging.
        Comparator<String> byGroupThenArtifact = Comparator.comparing((String ga) -> ga.split(":")[0]).thenComparing(ga -> ga.split(":")[1]);
        // Module files are fetched only for Gradle-published modules that go into the block, and
        // not again where a .module.lastUpdated file shows Maven has already looked for one.
        Set<String> mods = nodes.values().stream().filter(p -> p.gradle && !outside.containsKey(p.g + ":" + p.a))
                .map(p -> p.g + ":" + p.a + ":" + p.v)
                .filter(gav -> !Files.exists(file(gav, "module")) && !Files.exists(file(gav, "module.lastUpdated")))   // not served
                .collect(Collectors.toCollection(TreeSet::new));
        if (!mods.isEmpty()) fetch(mods, "module");
        Map<String, String> types = new HashMap<>();
        // Types are worked out for every node, including those declared outside, because plainTree
        // reads the type of each module in a subtree.
        for (Pom p : nodes.values()) types.put(p.g + ":" + p.a, type(p));

        StringBuilder out = new StringBuilder();
        int aars = 0, poms = 0, tests = 0, plain = 0;
        Map<String, Boolean> memo = new HashMap<>();
        // Sorting by group and then artifact keeps the block's order stable and differs from a
        // plain text sort: a:y comes before a.b:x here, but after it as text, because '.' sorts
        // before ':'.
        for (String ga : nodes.keySet().stream().sorted(byGroupThenArtifact).toList()) {
            if (outside.containsKey(ga)) continue;
            Pom p = nodes.get(ga); String type = types.get(ga);
            // test means the module was reached only from test roots; keep means Maven may follow
            // the module's own dependencies, so the * exclusion is left out.
            boolean test = !compileReach.contains(ga), keep = plainTree(ga, nodes, types, outside, memo);
            out.append("    <dependency>\n      <groupId>").append(p.g).append("</groupId>\n      <artifactId>").append(p.a)
               .append("</artifactId>\n      <version>").append(p.v).append("</version>\n");
            // jar is Maven's default type, so it is not written.
            if (!type.equals("jar")) out.append("      <type>").append(type).append("</type>\n");
            if (test) out.append("      <scope>test</scope>\n");
            if (!keep) out.append("      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>\n");
            out.append("    </dependency>\n");
            if (type.equals("aar")) aars++;
            if (type.equals("pom")) poms++;
            if (test) tests++;
            if (keep) plain++;
        }
        // Only the body between the markers changes; both markers and the end marker's indentation
        // stay as they were.
        String updated = pom.substring(0, mk.start(2)) + out + pom.substring(mk.end(2));
        if (!updated.equals(pom)) Files.writeString(Path.of("pom.xml"), updated);
        // The summary counts only the modules written into the block, and the jar count is
        // whatever is neither aar nor pom.
        int n = (int) nodes.keySet().stream().filter(ga -> !outside.containsKey(ga)).count();
        System.out.printf("AndroidDeps: %d dependencies (%d aar, %d jar, %d pom-only; %d test-only; %d plain-Maven with their own subtree)"
                + " from %d roots, %d mvn runs, %.1f s; pom.xml %s%n", n, aars, n - aars - poms, poms, tests, plain, roots.size(), mvnRuns,
                (System.nanoTime() - t0) / 1e9, updated.equals(pom) ? "unchanged" : "updated");
    }

    static List<Dep> followed(Pom p) {
        // Only non-optional dependencies in compile or runtime scope are followed; any other scope
        // and every optional dependency is left out of the walk.
        return p.deps.values().stream().filter(d -> !d.optional && (d.scope.equals("compile") || d.scope.equals("runtime"))).toList();
    }

    /** A plain-Maven jar whose whole subtree is plain-Maven jars of the graph too: Maven may resolve it itself. */
    static boolean plainTree(String ga, Map<String, Pom> nodes, Map<String, String> types, Map<String, String> outside,
                             Map<String, Boolean> memo) {
        // A module declared outside the block counts as plain, since Maven resolves it from that
        // declaration.
        if (outside.containsKey(ga)) return true;
        if (memo.containsKey(ga)) return memo.get(ga);
        // A dependency missing from nodes, for instance one excluded on every path, leaves p null
        // and the answer false.
        Pom p = nodes.get(ga);
        // The false stored before recursing ends cycles: with A depending on B and B on A, B finds
        // A false and is stored false, and then so is A.
        memo.put(ga, false);                                   // cycle guard
        boolean ok = p != null && !p.gradle && types.get(ga).equals("jar")
                && followed(p).stream().allMatch(d -> plainTree(d.ga, nodes, types, outside, memo));
        memo.put(ga, ok);
        return ok;
    }

    static String type(Pom p) throws IOException {
        // A module file decides the type when the artifact's own aar or jar appears among the
        // files of its JVM or platform-neutral variants; documentation variants are skipped, so
        // their files do not count.
        Path m = file(p.g + ":" + p.a + ":" + p.v, "module");
        if (Files.exists(m)) {
            Set<String> urls = new HashSet<>();
            for (Object vo : (List<?>) ((Map<?, ?>) new Json(Files.readString(m)).value()).get("variants")) {
                Map<?, ?> v = (Map<?, ?>) vo, at = (Map<?, ?>) v.get("attributes");
                Object platform = at == null ? null : at.get("org.jetbrains.kotlin.platform.type");
                // A variant without a Kotlin platform attribute is kept; one for a Kotlin platform
                // other than jvm or androidJvm is skipped.
                if (platform != null && !Set.of("jvm", "androidJvm").contains(platform)) continue;
                if (at != null && "documentation".equals(at.get("org.gradle.category"))) continue;
                if (v.get("files") instanceof List<?> files) files.forEach(f -> urls.add((String) ((Map<?, ?>) f).get("url")));
            }
            // aar is checked first, so a module whose variants list both files is typed aar.
            if (urls.contains(p.a + "-" + p.v + ".aar")) return "aar";
            if (urls.contains(p.a + "-" + p.v + ".jar")) return "jar";
        }
        // Otherwise the POM's packaging decides: aar and pom are kept, and any other packaging,
        // such as bundle, is written as jar.
        return p.packaging.equals("aar") || p.packaging.equals("pom") ? p.packaging : "jar";
    }

    static Map<String, String> declaredOutside(String xml) {
        Map<String, String> props = new HashMap<>(), r = new HashMap<>();
        // Only the first properties element is read, and only its flat name-value entries; they
        // interpolate values such as ${x.version} in the versions below.
        Matcher pm = Pattern.compile("(?s)<properties>(.*?)</properties>").matcher(xml);
        if (pm.find()) {
            Matcher m = Pattern.compile("<([\\w.-]+)>([^<]*)</\\1>").matcher(pm.group(1));
            while (m.find()) props.put(m.group(1), m.group(2).trim());
        }
        // A dependency element anywhere in the text matches, those in dependencyManagement
        // included, provided groupId, artifactId and an optional version come first and in that
        // order; one without a version maps to null.
        Matcher m = Pattern.compile("(?s)<dependency>\\s*<groupId>([^<]+)</groupId>\\s*<artifactId>([^<]+)</artifactId>"
                + "(?:\\s*<version>([^<]+)</version>)?").matcher(xml);
        while (m.find()) r.put(m.group(1).trim() + ":" + m.group(2).trim(), m.group(3) == null ? null : interp(m.group(3).trim(), props));
        return r;
    }

    // ---- POM model: parent, properties, dependencyManagement (own, inherited, imported BOMs), dependencies ----
    static Path file(String gav, String ext) {
        String[] c = gav.split(":");
        // For example, g.h:a:1.0 with ext pom resolves to g/h/a/1.0/a-1.0.pom under the repository
        // root.
        return REPO.resolve(c[0].replace('.', '/')).resolve(c[1]).resolve(c[2]).resolve(c[1] + "-" + c[2] + "." + ext);
    }

    /** The effective POM, or null after noting in {@link #need} what has to be fetched first. */
    static Pom load(String gav) throws Exception {
        if (cache.containsKey(gav)) return cache.get(gav);
        Path f = file(gav, "pom");
        if (!Files.exists(f)) {
            // A POM already asked of mvn and still absent is not queued again; the caller gets
            // null either way.
            if (!tried.contains(gav)) need.add(gav);                   // tried before: not served
            return null;
        }
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        Element root = dbf.newDocumentBuilder().parse(f.toFile()).getDocumentElement();
        Pom p = new Pom(), parent = null;
        Element pe = child(root, "parent");
        String parentGav = pe == null ? null : text(pe, "groupId") + ":" + text(pe, "artifactId") + ":" + text(pe, "version");
        // The parent is loaded first, because groupId, version, properties, management and
        // dependencies are inherited from it; if it is missing, this POM is noted in blame and not
        // cached.
        if (parentGav != null && (parent = load(parentGav)) == null) { blame.put(gav, parentGav); return null; }
        p.g = Objects.requireNonNullElse(text(root, "groupId"), parent == null ? null : parent.g);
        p.a = text(root, "artifactId");
        p.v = Objects.requireNonNullElse(text(root, "version"), parent == null ? null : parent.v);
        // The marker text is searched for anywhere in the raw file, comments included.
        p.gradle = Files.readString(f).contains("do_not_remove: published-with-gradle-metadata");
        if (parent != null) p.props.putAll(parent.props);
        for (Element e : children(child(root, "properties"))) p.props.put(e.getTagName(), e.getTextContent().trim());
        // These entries are written after the POM's own properties, so a declared property named
        // version or groupId is replaced by the coordinate.
        for (String k : List.of("project.", "pom.", "")) {
            p.props.put(k + "groupId", p.g); p.props.put(k + "artifactId", p.a); p.props.put(k + "version", p.v);
        }
        if (parent != null) { p.props.put("project.parent.version", parent.v); p.props.put("project.parent.groupId", parent.g); }
        p.packaging = interp(Objects.requireNonNullElse(text(root, "packaging"), "jar"), p.props);
        List<Dep> imports = new ArrayList<>();
        // Management entries for the same module merge to the higher version, and a versioned
        // entry wins over an unversioned one; import-scope entries are set aside until the
        // parent's management is in.
        for (Element e : children(child(child(root, "dependencyManagement"), "dependencies"))) {
            Dep d = dep(e, p.props);
            if (d.scope.equals("import")) imports.add(d);
            else p.mgmt.merge(d.ga, d, (x, y) -> x.version == null || y.version != null && compare(y.version, x.version) > 0 ? y : x);
        }
        // Each step below only adds modules not yet present, so the POM's own entries win, then
        // the parent's, then each imported BOM in declaration order.
        if (parent != null) parent.mgmt.forEach(p.mgmt::putIfAbsent);
        for (Dep d : imports) {
            // A forced version also applies to an imported BOM, and the BOM's management is
            // already its effective one, including its own parent and imports.
            String bomGav = d.ga + ":" + forced.getOrDefault(d.ga, d.version);
            Pom bom = load(bomGav);
            if (bom == null) { blame.put(gav, bomGav); return null; }
            bom.mgmt.forEach(p.mgmt::putIfAbsent);
        }
        // Inherited dependencies arrive already completed by the parent's management, and an entry
        // for the same module in this POM replaces them.
        if (parent != null) p.deps.putAll(parent.deps);
        for (Element e : children(child(root, "dependencies"))) {
            Dep d = dep(e, p.props), m = p.mgmt.get(d.ga);
            // Management fills only what the entry leaves out: a missing version, a scope that is
            // not written (dep defaults scope to compile, so the element itself is checked), and
            // exclusions when the entry has none.
            if (m != null) d = new Dep(d.ga, d.version != null ? d.version : m.version, text(e, "scope") != null ? d.scope : m.scope,
                    d.optional, d.excl.isEmpty() ? m.excl : d.excl);
            p.deps.put(d.ga, d);
        }
        cache.put(gav, p);
        return p;
    }

    static Dep dep(Element e, Map<String, String> props) {
        Set<String> excl = new HashSet<>();
        // Coordinates and exclusions are interpolated with the owning POM's properties; optional
        // holds only for the exact text true, and a missing scope becomes compile.
        for (Element x : children(child(e, "exclusions"))) excl.add(interp(text(x, "groupId"), props) + ":" + interp(text(x, "artifactId"), props));
        String v = text(e, "version");
        return new Dep(interp(text(e, "groupId"), props) + ":" + interp(text(e, "artifactId"), props),
                v == null ? null : lowerBound(interp(v, props)), Objects.requireNonNullElse(interp(text(e, "scope"), props), "compile"),
                "true".equals(interp(text(e, "optional"), props)), excl);
    }

    /**
     * A range becomes one version: [1.2,2.0) gives 1.2, [1.0,) gives 1.0 and [1.5] gives 1.5,
     * while a range without a lower bound, such as (,1.0], gives its upper bound 1.0.
     */
    static String lowerBound(String v) {
        if (!v.startsWith("[") && !v.startsWith("(")) return v;
        String[] b = v.replaceAll("[\\[\\]()\\s]", "").split(",", -1);
        return b[0].isEmpty() ? b[b.length - 1] : b[0];
    }

    static String interp(String s, Map<String, String> props) {
        if (s == null) return null;
        // Up to ten passes let a property whose value refers to another property resolve; an
        // unknown reference stays as written, so a string holding one uses all ten passes and
        // keeps it.
        for (int i = 0; i < 10 && s.contains("${"); i++) {
            Matcher m = Pattern.compile("\\$\\{([^}]+)}").matcher(s);
            // quoteReplacement keeps $ and backslashes in property values literal.
            s = m.replaceAll(r -> Matcher.quoteReplacement(props.getOrDefault(r.group(1), r.group())));
        }
        return s;
    }

    static boolean excluded(String ga, Set<String> excl) {
        String[] c = ga.split(":");
        for (String x : excl) {
            String[] e = x.split(":");
            // Either half of a pattern may be *, so *:* excludes everything and g:* excludes a
            // whole group.
            if ((e[0].equals("*") || e[0].equals(c[0])) && (e[1].equals("*") || e[1].equals(c[1]))) return true;
        }
        return false;
    }

    static Element child(Element e, String name) {
        for (Element c : children(e)) if (c.getTagName().equals(name)) return c;
        return null;
    }

    static List<Element> children(Element e) {
        List<Element> r = new ArrayList<>();
        // children of null is empty, so a chain like child(child(root, x), y) on a POM without x
        // just yields no entries.
        if (e != null) for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element x) r.add(x);
        return r;
    }

    /**
     * The text is trimmed, and a missing element gives null, which callers use to tell an absent
     * value from a written one.
     */
    static String text(Element e, String name) { Element c = child(e, name); return c == null ? null : c.getTextContent().trim(); }

    // ---- fetching: one mvn run per batch, on a temporary POM that lists the artifacts with exclusion * ----
    static void fetch(Collection<String> gavs, String type) throws Exception {
        Path dir = Files.createTempDirectory("android-deps");
        // The throwaway project lists each artifact with the requested type and an exclusion of *,
        // so mvn resolves just these files and none of their dependencies.
        StringBuilder x = new StringBuilder("<project xmlns=\"http://maven.apache.org/POM/4.0.0\"><modelVersion>4.0.0</modelVersion>"
                + "<groupId>tmp</groupId><artifactId>android-deps-fetch</artifactId><version>0</version><dependencies>\n");
        for (String gav : gavs) {
            String[] c = gav.split(":");
            x.append("<dependency><groupId>").append(c[0]).append("</groupId><artifactId>").append(c[1]).append("</artifactId><version>")
             .append(c[2]).append("</version><type>").append(type).append("</type><exclusions><exclusion><groupId>*</groupId>")
             .append("<artifactId>*</artifactId></exclusion></exclusions></dependency>\n");
        }
        Files.writeString(dir.resolve("pom.xml"), x.append("</dependencies></project>\n"));
        List<String> cmd = new ArrayList<>(List.of("mvn", "-q", "-B", "-f", dir.resolve("pom.xml").toString(),
                "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve"));
        if (REPO_PROP != null) cmd.add("-Dmaven.repo.local=" + REPO_PROP);
        System.out.println("fetching " + gavs.size() + " " + type + " file(s)");
        // Output is read to the end before waitFor, with stderr merged in, so a full pipe cannot
        // stall mvn.
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(pr.getInputStream().readAllBytes());
        int rc = pr.waitFor();
        mvnRuns++;
        // reverseOrder deletes files before the directories that hold them.
        try (var s = Files.walk(dir)) { s.sorted(Comparator.reverseOrder()).forEach(q -> q.toFile().delete()); }
        if (type.equals("pom")) {
            // Every POM in the batch is marked as tried whether it arrived or not, which stops
            // unserved ones from being fetched again; a failure is fatal only when the log shows
            // no not-found artifact, and module batches never end the run.
            tried.addAll(gavs);
            if (rc != 0 && !log.contains("not found") && !log.contains("Could not find artifact")) die("mvn failed:\n" + log);
        }
    }

    // ---- Gradle's version order: numeric parts numerically, numeric > text, dev < text < rc < snapshot < final < ga < release < sp ----
    /** Records a requested version; true if it is now the highest one. */
    static boolean request(Map<String, String> m, String ga, String v) { return v.equals(m.merge(ga, v, AndroidDeps::max)); }

    /**
     * A null side loses, and a tie keeps the first argument.
     */
    static String max(String a, String b) { return a == null ? b : b == null ? a : compare(a, b) >= 0 ? a : b; }

    /**
     * Parts are compared in pairs: 1.10 beats 1.9 because 10 > 9 as numbers, and 1.0.1 beats
     * 1.0.rc because a number beats text; text parts go by rank, then by case-sensitive text, so
     * alpha is below beta.
     */
    static int compare(String a, String b) {
        List<String> x = parts(a), y = parts(b);
        for (int i = 0; i < Math.min(x.size(), y.size()); i++) {
            String p = x.get(i), q = y.get(i);
            boolean pn = p.matches("\\d+"), qn = q.matches("\\d+");
            int c = pn && qn ? new java.math.BigInteger(p).compareTo(new java.math.BigInteger(q)) : pn ? 1 : qn ? -1
                    : rank(p) != rank(q) ? Integer.compare(rank(p), rank(q)) : p.compareTo(q);
            if (c != 0) return c;
        }
        if (x.size() == y.size()) return 0;
        // When one version extends the other, the longer one is higher if its next part is a
        // number and lower if it is text: 1.0.1 > 1.0, but 1.0-rc1 < 1.0.
        boolean longerNumeric = (x.size() > y.size() ? x : y).get(Math.min(x.size(), y.size())).matches("\\d+");
        return (x.size() > y.size()) == longerNumeric ? 1 : -1;
    }

    /**
     * parts never yields an empty string, so index 1 is reached only through the fallback for
     * unlisted text.
     */
    static int rank(String s) {                                       // any other text ranks 1, between dev and rc
        int i = List.of("dev", "", "rc", "snapshot", "final", "ga", "release", "sp").indexOf(s.toLowerCase());
        return i < 0 ? 1 : i;
    }

    static List<String> parts(String v) {
        List<String> r = new ArrayList<>();
        // Digits and other text become separate parts, and the separators . - _ + are dropped:
        // 1.0a gives 1, 0, a and 2.0-rc02 gives 2, 0, rc, 02.
        Matcher m = Pattern.compile("\\d+|[^\\d.\\-_+]+").matcher(v);
        while (m.find()) r.add(m.group());
        return r;
    }

    /**
     * Returns a new sorted set; neither argument is changed.
     */
    static <T> Set<T> union(Set<T> a, Set<T> b) { Set<T> r = new TreeSet<>(a); r.addAll(b); return r; }

    /**
     * System.exit does not return, so code after a die call never runs.
     */
    static void die(String msg) { System.err.println("AndroidDeps: " + msg); System.exit(1); }

    /** Just enough JSON for Gradle module metadata. */
    static final class Json {
        /**
         * i is the read position shared by value and ws; each call to value leaves it just past
         * the value it read.
         */
        final String s; int i;
        Json(String s) { this.s = s; }
        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>(); i++; ws();
                if (s.charAt(i) == '}') { i++; return m; }
                // The character after a key is stepped over as the colon, and any separator other
                // than a comma ends the object, with the same i++ consuming the closing brace.
                do { ws(); String k = (String) value(); ws(); i++; m.put(k, value()); ws(); } while (s.charAt(i++) == ',');
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>(); i++; ws();
                if (s.charAt(i) == ']') { i++; return l; }
                do { l.add(value()); ws(); } while (s.charAt(i++) == ',');
                return l;
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder(); i++;
                while ((c = s.charAt(i++)) != '"') {
                    if (c == '\\') {
                        c = s.charAt(i++);
                        if (c == 'u') { c = (char) Integer.parseInt(s.substring(i, i + 4), 16); i += 4; }
                        else c = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c;
                    }
                    b.append(c);
                }
                return b.toString();
            }
            // Numbers, true, false and null come back as their raw text, so 42 becomes the string
            // 42 and null the string null; type reads only lists, maps and string values.
            int st = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) i++;
            return s.substring(st, i);
        }
        void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }
    }
}
