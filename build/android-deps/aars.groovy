/*
 * Android AAR bridge for plain Maven. Runs (gmavenplus, phase initialize) in the reactor BEFORE the
 * app module, and prepares that app project (property android.app.artifactId) in memory.
 *
 * Why: Maven puts no .aar on a class path; Gradle-published POMs often name AAR dependencies
 * without <type>aar</type> (Maven then wants a .jar that does not exist); Kotlin Multiplatform root
 * modules (androidx.compose.ui:ui, koin-compose, ...) point to their Android/JVM variant only in
 * Gradle module metadata (.module); AndroidX relies on Gradle's "highest version wins", on
 * dependency constraints and on strict [x] ranges, which make Maven's nearest-wins fail.
 *
 * What:
 *  1. collects the app's declared dependencies (POMs only) with Maven's conflict resolution off;
 *     follows .module variants (androidJvm first, then jvm; release, not debug): "available-at"
 *     redirects, "virtual" variants (JetBrains Compose -> androidx) and, for JVM variants, the
 *     .module's own dependency list instead of the POM's (koin-compose-jvm's POM names *-desktop*);
 *     takes the highest version of every groupId:artifactId among the versions seen and the
 *     .module dependency constraints, except what the app pins itself (its direct dependencies and
 *     its dependencyManagement, BOM imports included); repeats until nothing changes;
 *  2. for every AAR: unpacks it under target/aars/<g>/<a>-<v>/, makes its res/ readable by Debian's
 *     aapt 1 (see sanitizeRes), and installs its classes.jar into the local repository as the plain
 *     jar g:a:v (libs/*.jar inside the AAR as classifier libs-<name>);
 *  3. REPLACES the app project's dependency list by the flat list found, each entry with a *:*
 *     exclusion, scope compile / provided / test after the strongest root that reaches it;
 *  4. writes target/aars/: classpath.txt (the list), aapt.properties (aapt.libres: -S dirs of the
 *     AARs, nearest first; aapt.extrapackages: their manifest packages) and dropped-android-attrs.txt.
 */
import org.apache.maven.RepositoryUtils
import org.apache.maven.artifact.versioning.ComparableVersion
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.collection.DependencyGraphTransformer
import org.eclipse.aether.installation.InstallRequest
import org.eclipse.aether.resolution.ArtifactRequest
import groovy.json.JsonSlurper
import groovy.xml.XmlSlurper
import java.util.zip.ZipFile

def appArtifactId = project.properties['android.app.artifactId']
def app = session.projects.find { it.artifactId == appArtifactId }
if (app == null) { log.warn("android-deps: project ${appArtifactId} is not in this reactor; nothing done"); return }

RepositorySystem system = session.container.lookup(RepositorySystem)
def rs = session.repositorySession
def repos = app.remoteProjectRepositories
def types = rs.artifactTypeRegistry
File outDir = new File(project.build.directory, 'aars')
outDir.mkdirs()

def rank = [compile: 0, runtime: 0, provided: 1, system: 1, test: 2]
def scopeOf = { int r -> ['compile', 'provided', 'test'][r] }

// versions the app pins itself
Map<String, String> pins = [:]
(app.dependencyManagement?.dependencies ?: []).each { pins["${it.groupId}:${it.artifactId}".toString()] = it.version }
app.dependencies.each { if (it.version) pins["${it.groupId}:${it.artifactId}".toString()] = it.version }

def rawSession = new DefaultRepositorySystemSession(rs)
rawSession.setDependencyGraphTransformer({ node, ctx -> node } as DependencyGraphTransformer)

def tryResolve = { String g, String a, String ext, String v ->
    try {
        system.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact(g, a, '', ext, v), repos, null)).artifact.file
    } catch (Exception e) { null }
}

// Gradle module metadata (.module): the variant an Android consumer would pick (androidJvm, else jvm;
// release, not debug). kind: 'redirect' (available-at another module), 'virtual' (no files, only
// dependencies: JetBrains Compose's Android variants point to androidx this way) or 'normal'.
Map<String, Object> variantCache = [:]
def variantOf = { String g, String a, String v ->
    def key = "$g:$a:$v".toString()
    if (variantCache.containsKey(key)) return variantCache[key]
    def res = null
    File f = tryResolve(g, a, 'module', v)
    if (f != null) {
        def m = new JsonSlurper().parse(f)
        for (pt in ['androidJvm', 'jvm']) {
            def cands = m.variants.findAll { it.attributes?.'org.jetbrains.kotlin.platform.type' == pt &&
                    it.attributes?.'org.gradle.category' == 'library' &&
                    it.attributes?.'org.gradle.usage' in ['java-api', 'java-runtime'] &&
                    it.attributes?.'com.android.build.api.attributes.BuildTypeAttr' != 'debug' }
            if (!cands) continue
            def var = cands.find { it.attributes.'org.gradle.usage' == 'java-runtime' } ?: cands[0]
            def deps = (var.dependencies ?: []).collect { d -> [d.group, d.module, d.version?.strictly ?: d.version?.requires ?: d.version?.prefers] }.findAll { it[2] }
            if (var.'available-at') res = [kind: 'redirect', platform: pt, target: [var.'available-at'.group, var.'available-at'.module, var.'available-at'.version]]
            else if (!var.files) res = [kind: 'virtual', platform: pt, deps: deps]
            else res = [kind: 'normal', platform: pt, deps: deps]
            break
        }
    }
    variantCache[key] = res
    res
}

// Gradle module metadata dependency constraints (AndroidX keeps its atomic groups aligned with them)
Map<String, List> constraintCache = [:]
def constraintsOf = { String g, String a, String v ->
    def key = "$g:$a:$v".toString()
    if (constraintCache.containsKey(key)) return constraintCache[key]
    def res = []
    File f = tryResolve(g, a, 'module', v)
    if (f != null) {
        def m = new JsonSlurper().parse(f)
        m.variants.findAll { it.attributes?.'org.gradle.usage' in ['java-api', 'java-runtime'] &&
                it.attributes?.'org.jetbrains.kotlin.platform.type' in [null, 'androidJvm', 'jvm'] }.each { var ->
            (var.dependencyConstraints ?: []).each { c ->
                def cv = c.version?.strictly ?: c.version?.requires
                if (cv && !(cv ==~ /.*[\[\]\(\),].*/)) res << ["${c.group}:${c.module}".toString(), cv]
            }
            // platform() dependencies (e.g. kotlinx-coroutines-bom): their dependencyManagement acts as constraints
            (var.dependencies ?: []).findAll { it.attributes?.'org.gradle.category' == 'platform' }.each { d ->
                def bv = d.version?.strictly ?: d.version?.requires
                File bom = bv ? tryResolve(d.group, d.module, 'pom', bv) : null
                if (bom == null) return
                def x = new XmlSlurper().parse(bom)
                x.dependencyManagement.dependencies.dependency.each { md ->
                    def mv = md.version.text().replace('${project.version}', bv).replace('${version}', bv)
                    if (mv && !mv.contains('$')) res << ["${md.groupId.text()}:${md.artifactId.text()}".toString(), mv]
                }
            }
        }
    }
    constraintCache[key] = res
    res
}
def maxVersion = { Collection vs -> vs.findAll { it }.max { new ComparableVersion(it) } }

// nodes whose children come from their .module, not their POM: 'virtual' variants, and JVM
// variants (koin-compose-jvm's POM names Compose *-desktop* artifacts; its .module names the roots)
Set<String> moduleDriven = new HashSet<>()
Set<String> virtual = new HashSet<>()
def traverser
traverser = [traverseDependency: { dep -> !moduleDriven.contains("${dep.artifact.groupId}:${dep.artifact.artifactId}".toString()) },
             deriveChildTraverser: { ctx -> traverser }] as org.eclipse.aether.collection.DependencyTraverser
rawSession.setDependencyTraverser(traverser)

Map<String, String> versions = [:]      // g:a -> chosen version (highest or pinned)
Map<String, String> redirects = [:]     // g:a of a KMP root module -> g:a of its androidJvm/jvm variant
Map<String, Integer> extraRoots = [:]   // g:a added as roots (redirect targets, .module deps) -> scope rank
Map info = null
for (int round = 1; round <= 12; round++) {
    def req = new CollectRequest()
    req.repositories = repos
    app.dependencies.each { d -> req.addDependency(RepositoryUtils.toDependency(d, types)) }
    extraRoots.each { t, r ->
        def p = t.split(':')
        req.addDependency(new org.eclipse.aether.graph.Dependency(new DefaultArtifact(p[0], p[1], '', 'jar', versions[t]), scopeOf(r)))
    }
    versions.each { k, v -> def p = k.split(':'); ['jar', 'aar'].each { ext -> req.addManagedDependency(new org.eclipse.aether.graph.Dependency(new DefaultArtifact(p[0], p[1], '', ext, v), null)) } }
    (app.dependencyManagement?.dependencies ?: []).each { req.addManagedDependency(RepositoryUtils.toDependency(it, types)) }
    def root = system.collectDependencies(rawSession, req).root

    // walk: g:a -> [versions:set, exts:set, rank:int, order:int]
    info = new LinkedHashMap()
    Map<Object, Integer> best = new IdentityHashMap()
    def queue = new ArrayDeque()
    root.children.each { c -> queue.add([c, rank[c.dependency.scope ?: 'compile'] ?: 0]) }
    int order = 0
    while (!queue.isEmpty()) {
        def (n, r) = queue.poll()
        def prev = best[n]
        if (prev != null && prev <= r) continue
        best[n] = r
        def a = n.artifact
        def ga = "${a.groupId}:${a.artifactId}".toString()
        def e = info[ga]
        if (e == null) { e = [versions: new LinkedHashSet(), exts: new LinkedHashSet(), rank: r, order: order++]; info[ga] = e }
        e.versions << a.version; e.exts << a.extension; e.rank = Math.min(e.rank, r)
        n.children.each { c -> queue.add([c, r]) }
    }
    // candidate versions: every version seen, plus Gradle-metadata constraints of the nodes seen
    Map<String, Set> cand = [:].withDefault { new LinkedHashSet() }
    info.each { ga, e -> cand[ga].addAll(e.versions) }
    info.each { ga, e -> def p = ga.split(':'); e.versions.each { v -> constraintsOf(p[0], p[1], v).each { c -> if (info.containsKey(c[0])) cand[c[0]] << c[1] } } }
    Map<String, String> next = [:]
    cand.each { ga, vs -> next[ga] = pins[ga] ?: maxVersion(vs) }
    Map<String, Integer> nextRoots = [:]
    def addRoot = { String tga, String tv, int r ->
        nextRoots[tga] = Math.min(nextRoots.containsKey(tga) ? nextRoots[tga] : 2, r)   // (0 ?: 2 would be 2)
        next[tga] = pins[tga] ?: maxVersion([next[tga], tv])
    }
    info.each { ga, e ->
        if (e.exts.every { it == 'pom' }) return
        def p = ga.split(':')
        def var = variantOf(p[0], p[1], next[ga])
        if (var == null) return
        if (var.kind == 'redirect') {
            def t = var.target; def tga = "${t[0]}:${t[1]}".toString()
            if (redirects[ga] != tga) log.info("android-deps: $ga:${next[ga]} -> $tga:${t[2]}")
            redirects[ga] = tga
            addRoot(tga, t[2], e.rank)
        } else if (var.kind == 'virtual' || var.platform == 'jvm') {
            moduleDriven << ga
            if (var.kind == 'virtual') virtual << ga
            var.deps.each { d -> addRoot("${d[0]}:${d[1]}".toString(), d[2], e.rank) }
        }
    }
    if (next == versions && nextRoots == extraRoots) { log.info("android-deps: graph stable after $round rounds, ${info.size()} artifacts"); break }
    versions = next
    extraRoots = nextRoots
    if (round == 12) throw new IllegalStateException('android-deps: dependency graph did not settle in 12 rounds')
}

// Debian's aapt (v1, Android 10) predates some things AGP writes into AAR resources.
// Rewrite them in the unpacked copy (idempotent, runs on every build).
// android: attributes that the framework-res.apk given to aapt (API 29 on Debian 12) does not know,
// e.g. android:lStar (API 31) in androidx.core: dropped from the AAR's copy, and listed in
// target/aars/dropped-android-attrs.txt (their R.styleable index fields are then missing).
def frameworkApk = app.properties['aapt.framework'] ?: '/usr/share/android-framework-res/framework-res.apk'
Set<String> knownAndroidAttrs = new HashSet<>()
def dump = ['aapt', 'dump', 'resources', frameworkApk].execute()
dump.inputStream.eachLine { l -> def m = (l =~ /spec resource 0x[0-9a-f]+ android:attr\/(\w+)/); if (m.find()) knownAndroidAttrs << m.group(1) }
dump.waitFor()
if (knownAndroidAttrs.isEmpty()) throw new IllegalStateException("android-deps: could not list the attributes of $frameworkApk with aapt")
Set<String> dropped = new TreeSet<>()
def dropUnknown = { String t, String where ->
    // inside <declare-styleable>: recorded as "styleable <Name> android:<attr>"; patch-r.groovy adds them back to R
    t = t.replaceAll(/(?s)(<declare-styleable\s+name="([^"]+)"\s*>)(.*?)(<\/declare-styleable>)/) { all, open, sname, body, close ->
        open + body.replaceAll(/<attr\s+name="android:(\w+)"\s*\/>/) { a2, n -> if (n in knownAndroidAttrs) return a2; dropped << "styleable $sname android:$n".toString(); '' } + close
    }
    t = t.replaceAll(/<attr\s+name="android:(\w+)"\s*\/>/) { all, n -> if (n in knownAndroidAttrs) return all; dropped << "$where android:$n".toString(); '' }
    t = t.replaceAll(/(?s)<item\s+name="android:(\w+)"[^>]*>.*?<\/item>/) { all, n -> if (n in knownAndroidAttrs) return all; dropped << "$where android:$n".toString(); '' }
    t
}
def sanitizeRes = { File res ->
    res.eachDir { d ->
        if (!d.name.startsWith('values')) {
            d.eachFileMatch(~/.*\.xml/) { f ->
                def t = f.getText('UTF-8'); def o = t
                t = t.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, n -> if (n in knownAndroidAttrs) return all; dropped << "$f android:$n".toString(); '' }
                if (t != o) f.setText(t, 'UTF-8')
            }
            return
        }
        d.eachFileMatch(~/.*\.xml/) { f ->
            def t = f.getText('UTF-8')
            def o = t
            t = dropUnknown(t, f.path)
            t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/(?s)<macro\b[^>]*?(\/>|>.*?<\/macro>)/, '')
            t = t.replaceAll(/(?s)<overlayable\b.*?<\/overlayable>/, '')
            t = t.replaceAll(/(?s)<staging-public-group\b.*?<\/staging-public-group>/, '')
            t = t.replaceAll(/(?s)<public\b[^>]*\/>/, '')
            if (t != o) f.setText(t, 'UTF-8')
        }
    }
}

// classify, unpack AARs, install their classes.jar as g:a:v jar
def flat = []
Set<String> allDropped = new TreeSet<>()
def libRes = []
def extraPackages = new LinkedHashSet()
info.entrySet().sort { it.value.order }.each { ent ->
    def ga = ent.key; def e = ent.value
    if (redirects.containsKey(ga) || virtual.contains(ga)) return
    if (e.exts.every { it == 'pom' }) return
    def p = ga.split(':'); def g = p[0], a = p[1]
    def v = versions[ga]
    boolean isAar = 'aar' in e.exts
    if (!isAar) {
        File pom = tryResolve(g, a, 'pom', v)
        def pk = pom == null ? null : (pom.text =~ /<packaging>\s*([^<\s]+)\s*<\/packaging>/)
        def packaging = pk != null && pk.find() ? pk.group(1) : 'jar'
        if (packaging == 'pom') return          // BOMs (Gradle platform() dependencies), empty KMP shells
        isAar = packaging == 'aar'
        if (!isAar && tryResolve(g, a, 'jar', v) == null) { log.warn("android-deps: no jar for $ga:$v; left out"); return }
    }
    if (isAar) {
        File aar = tryResolve(g, a, 'aar', v)
        if (aar == null) throw new IllegalStateException("android-deps: no AAR for $ga:$v")
        File dir = new File(outDir, "$g/$a-$v")
        File stamp = new File(dir, '.unpacked')
        def stampText = aar.path + ' sanitize-v2'
        if (!stamp.isFile() || stamp.text != stampText) {
            dir.deleteDir(); dir.mkdirs()
            new ZipFile(aar).withCloseable { z ->
                z.entries().each { ze ->
                    if (ze.isDirectory()) return
                    File f = new File(dir, ze.name)
                    if (!f.canonicalPath.startsWith(dir.canonicalPath)) return
                    f.parentFile.mkdirs()
                    z.getInputStream(ze).withCloseable { f.bytes = it.bytes }
                }
            }
            File cj = new File(dir, 'classes.jar')
            if (!cj.isFile()) new java.util.zip.ZipOutputStream(new FileOutputStream(cj)).close()
            File res0 = new File(dir, 'res')
            dropped.clear()
            if (res0.isDirectory()) sanitizeRes(res0)
            new File(dir, '.dropped').text = dropped.join('\n')
            stamp.text = stampText
        }
        File cj = new File(dir, 'classes.jar')
        File inRepo = new File(rs.localRepository.basedir, rs.localRepositoryManager.getPathForLocalArtifact(new DefaultArtifact(g, a, '', 'jar', v)))
        if (!inRepo.isFile() || inRepo.length() != cj.length()) {
            system.install(rs, new InstallRequest().addArtifact(new DefaultArtifact(g, a, '', 'jar', v).setFile(cj)))
        }
        File res = new File(dir, 'res')
        File dr = new File(dir, '.dropped')
        if (dr.isFile()) allDropped.addAll(dr.readLines().findAll { it })
        if (res.isDirectory() && res.list().length > 0) libRes << res.absolutePath
        File mf = new File(dir, 'AndroidManifest.xml')
        if (mf.isFile()) { def m = (mf.text =~ /package\s*=\s*"([^"]+)"/); if (m.find()) extraPackages << m.group(1) }
        File libs = new File(dir, 'libs')
        (libs.listFiles() ?: []).findAll { it.name.endsWith('.jar') }.each { lj ->
            def cls = 'libs-' + lj.name[0..-5]
            system.install(rs, new InstallRequest().addArtifact(new DefaultArtifact(g, a, cls, 'jar', v).setFile(lj)))
            flat << [g: g, a: a, v: v, c: cls, scope: scopeOf(e.rank), aar: true]
        }
    }
    flat << [g: g, a: a, v: v, scope: scopeOf(e.rank), aar: isAar]
}

// replace the app's dependency list by the flat one
def newDeps = flat.collect { f ->
    def d = new org.apache.maven.model.Dependency()
    d.groupId = f.g; d.artifactId = f.a; d.version = f.v; d.scope = f.scope; if (f.c) d.classifier = f.c
    def x = new org.apache.maven.model.Exclusion(); x.groupId = '*'; x.artifactId = '*'; d.addExclusion(x)
    d
}
app.model.dependencies = newDeps
app.dependencyArtifacts = null

def listing = flat.collect { "${it.g}:${it.a}:${it.v}${it.c ? ':' + it.c : ''} ${it.scope}${it.aar ? ' (aar)' : ''}" }.join('\n')
new File(outDir, 'classpath.txt').text = listing + '\n'
new File(outDir, 'dropped-android-attrs.txt').text = allDropped.join('\n') + '\n'
def props = new Properties()
props['aapt.libres'] = libRes.collect { "-S \"$it\"" }.join(' ')
props['aapt.extrapackages'] = extraPackages.join(':')
new File(outDir, 'aapt.properties').withWriter { props.store(it, 'written by build/android-deps/aars.groovy') }
log.info("android-deps: ${flat.size()} artifacts (${flat.count { it.aar }} AARs) -> ${app.artifactId}; see ${outDir}/classpath.txt")
