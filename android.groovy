// android.groovy: lets plain Maven build and test an Android app (Kotlin, Compose) under
// Robolectric, without Android SDK or Gradle. Run by gmavenplus-plugin in two executions:
//
// "android-resolve" (parent POM, phase initialize, before any module resolves anything):
//   for each reactor module with a property <android.package>, resolve its declared
//   dependencies the way Gradle does for an Android app: Gradle module metadata (.module,
//   beside the POM) when published, else the POM; the Android (else JVM) variant of Kotlin
//   Multiplatform libraries; dependency constraints; highest version wins; the module's
//   <dependencyManagement> (BOM imports included) pins versions; a version this repository
//   does not serve is replaced by the next served one. Each AAR is extracted under the
//   parent's target/aar and its classes.jar (+ libs/*.jar) published in the local repository
//   as flat.<groupId>:<artifactId>:<version> (with a POM naming no dependencies). The
//   module's dependency list is then replaced by the flat result (plain jars keep their
//   coordinates, with exclusion *:*), so Maven's own resolution has nothing left to decide.
// "android-resources" (the module, phase generate-sources):
//   library manifests merged into the app's, library res made fit for Debian's aapt (v1),
//   one aapt run -> resource apk + R.txt, R.java for the app package, <android.extraRPackages>
//   and every library package with resources, and Robolectric's
//   com/android/tools/test_config.properties in target/test-classes.
//
// Module properties: android.package (required), android.extraRPackages, android.manifest,
// android.res (comma list), android.assets, android.aapt, android.framework.res,
// android.mergeLibraryManifests (default true), android.printDependencies (or -D...).

import groovy.json.JsonSlurper
import org.apache.maven.RepositoryUtils
import org.apache.maven.artifact.versioning.ComparableVersion
import org.apache.maven.model.Dependency as MavenDependency
import org.apache.maven.model.Exclusion
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.ArtifactResolutionException
import org.eclipse.aether.resolution.VersionRangeRequest
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

switch (mojoExecution.executionId) {
    case 'android-resolve':
        session.projects.findAll { it.properties['android.package'] }.each { resolveModule(it) }
        break
    case 'android-resources':
        if (project.properties['android.package']) { selectSources(project); runAapt(project) }
        break
    default:
        throw new IllegalStateException("android.groovy: unknown execution id " + mojoExecution.executionId)
}

// ------------------------------------------------------------------------------ resolution
def resolveModule(def p) {
    long t0 = System.currentTimeMillis()
    def system = session.container.lookup(RepositorySystem)
    def rs = session.repositorySession
    def lrm = rs.localRepositoryManager
    File localRepo = lrm.repository.basedir
    def repos = p.remoteProjectRepositories
    def local = { String g, String a, String c, String ext, String v ->
        new File(localRepo, lrm.getPathForLocalArtifact(new DefaultArtifact(g, a, c ?: '', ext, v)))
    }
    Map<String, Map> infos = [:]
    Map<String, File> fetched = [:]                 // "g:a:c:ext:v" -> file, or null when not served
    def prefetch = { List coords ->                 // [[g, a, c, ext, v]]: one request, parallel downloads
        def todo = coords.collect { [it[0], it[1], it[2] ?: '', it[3], it[4]] }.unique().findAll { !fetched.containsKey(it.join(':')) }
        if (!todo) return
        def reqs = todo.collect { new ArtifactRequest(new DefaultArtifact(it[0], it[1], it[2], it[3], it[4]), repos, null) }
        def results
        try { results = system.resolveArtifacts(rs, reqs) } catch (ArtifactResolutionException ex) { results = ex.results }
        results.eachWithIndex { r, i -> fetched[todo[i].join(':')] = r.resolved ? r.artifact.file : null }
    }
    def fetch = { String g, String a, String c, String ext, String v ->   // File or null
        def k = [g, a, c ?: '', ext, v].join(':')
        if (!fetched.containsKey(k)) prefetch([[g, a, c, ext, v]])
        fetched[k]
    }
    def prefetchInfo = { List gavs ->               // [[ga, v]]: POMs, then .module where the POM names one
        def todo = gavs.findAll { !infos.containsKey(it[0] + ':' + it[1]) }.collect { def (g, a) = it[0].split(':', -1) as List; [g, a, '', 'pom', it[1]] }
        prefetch(todo)
        prefetch(todo.findAll { fetched[it.join(':')]?.text?.contains('published-with-gradle-metadata') }.collect { [it[0], it[1], '', 'module', it[4]] })
    }
    def newer = { String a, String b -> new ComparableVersion(a) > new ComparableVersion(b) }
    def rangeTop = { String g, String a, String spec ->            // "[1.0,2.0)" -> highest served in range
        def r = system.resolveVersionRange(rs, new VersionRangeRequest(new DefaultArtifact(g, a, '', 'pom', spec), repos, null))
        r.highestVersion?.toString() ?: spec.replaceAll(/[\[\]()]/, '').split(',')[0]
    }
    def ver = { String g, String a, String v ->
        (v != null && v ==~ /.*[\[\](),].*|.*\+/) ? rangeTop(g, a, v.endsWith('+') ? "[${v[0..-2]},)" : v) : v
    }
    def key = { String g, String a, String c -> g + ':' + a + ':' + (c ?: '') }

    // what a module version is: [ext: aar|jar|none, deps: [ref], cons: [[ga, version]]]
    // ref = [ga, version, excl: ['g:a' patterns], scope]
    def info, servedVersion, scopeOf
    Map<String, String> forced = [:]     // <dependencyManagement>, BOM imports included: wins over everything
    (p.dependencyManagement?.dependencies ?: []).each { forced[key(it.groupId, it.artifactId, it.classifier)] = it.version }
    def compute
    info = { String ga, String v ->                 // cached; no computeIfAbsent: compute() recurses
        def k = ga + ':' + v
        if (!infos.containsKey(k)) infos[k] = compute(ga, v)
        infos[k]
    }
    compute = { String ga, String v ->
        {
            def (g, a, c) = ga.split(':', -1) as List
            File pom = fetch(g, a, '', 'pom', v)
            if (pom == null) return [served: false]
            if (pom.text.contains('published-with-gradle-metadata')) {
                File mf = fetch(g, a, '', 'module', v)
                def variant = mf ? pickVariant(new JsonSlurper().parse(mf).variants) : null
                if (variant != null) {
                    def at = variant['available-at']
                    if (at) return [served: true, ext: 'none', cons: [],
                                    deps: [[ga: key(at.group, at.module, c), version: at.version, excl: [], scope: 'compile']]]
                    def deps = [], cons = []
                    (variant.dependencyConstraints ?: []).each { d ->
                        def dv = d.version?.strictly ?: d.version?.requires ?: d.version?.prefers
                        if (dv && !(dv ==~ /.*[\[\](),+].*/)) cons << [ga: key(d.group, d.module, ''), version: dv]
                    }
                    def platforms = (variant.dependencies ?: []).findAll { it.attributes?.get('org.gradle.category') in ['platform', 'enforced-platform'] }
                    platforms.each { d ->
                        def pv = servedVersion(key(d.group, d.module, ''), ver(d.group, d.module, d.version?.requires ?: d.version?.strictly))
                        if (pv) cons.addAll(info(key(d.group, d.module, ''), pv).platformCons ?: [])
                    }
                    ((variant.dependencies ?: []) - platforms).each { d ->
                        def ga0 = key(d.group, d.module, '')
                        // no version: it comes from a platform (BOM) or a constraint of this variant
                        def dv = ver(d.group, d.module, d.version?.strictly ?: d.version?.requires ?: d.version?.prefers) ?: cons.find { it.ga == ga0 }?.version ?: forced[ga0]
                        if (dv == null) { log.warn("android: ${ga}:${v}: no version for ${ga0}, skipped"); return }
                        deps << [ga: ga0, version: dv, scope: 'compile',
                                 excl: (d.excludes ?: []).collect { it.group + ':' + (it.module ?: '*') }]
                    }
                    def file = variant.files ? variant.files[0].url : null
                    return [served: true, deps: deps, cons: cons, ext: file == null ? 'none' : (file.endsWith('.aar') ? 'aar' : 'jar'),
                            platformCons: platformConstraints(new JsonSlurper().parse(mf).variants)]
                }
            }
            def desc
            try { desc = system.readArtifactDescriptor(rs, new ArtifactDescriptorRequest(new DefaultArtifact(g, a, '', 'pom', v), repos, null)) }
            catch (Exception ex) {
                log.warn("android: ${ga}:${v}: POM not readable (${ex.message.take(200)}), taking it without dependencies")
                return [served: true, deps: [], cons: [], ext: 'jar', platformCons: []]
            }
            def deps = desc.dependencies.findAll { it.scope in ['compile', 'runtime', ''] && !it.optional }.collect { d ->
                def da = d.artifact
                [ga: key(da.groupId, da.artifactId, da.classifier), version: ver(da.groupId, da.artifactId, da.version), scope: 'compile',
                 excl: d.exclusions.collect { it.groupId + ':' + it.artifactId }]
            }
            def packaging = (pom.text =~ /<packaging>\s*([^<\s]+)\s*<\/packaging>/).with { it.find() ? it.group(1) : 'jar' }
            [served: true, deps: deps, cons: [], ext: packaging == 'aar' ? 'aar' : packaging == 'pom' ? 'none' : 'jar',
             platformCons: desc.managedDependencies.collect { [ga: key(it.artifact.groupId, it.artifact.artifactId, it.artifact.classifier), version: it.artifact.version] }]
        }()
    }
    def excluded = { List excl, String ga ->
        def (g, a) = ga.split(':', -1) as List
        excl.any { String x -> def (xg, xa) = x.split(':', -1) as List; (xg == '*' || xg == g) && (xa == '*' || xa == a) }
    }

    Map<String, String> nextServed = [:]
    servedVersion = { String ga, String v ->         // v, or the next version that is served
        if (v == null || info(ga, v).served) return v
        if (!nextServed.containsKey(ga + ':' + v)) {
            def (gid, aid) = ga.split(':', -1) as List
            def range = system.resolveVersionRange(rs, new VersionRangeRequest(new DefaultArtifact(gid, aid, '', 'pom', "[${v},)"), repos, null))
            nextServed[ga + ':' + v] = range.versions*.toString().find { it != v && info(ga, it).served }
        }
        nextServed[ga + ':' + v]
    }

    // roots: declared dependencies; provided/system ones are left to Maven as they are
    def kept = [], roots = []
    p.dependencies.each { d ->
        if (d.scope in ['provided', 'system']) { kept << d; return }
        roots << [ga: key(d.groupId, d.artifactId, d.classifier), version: d.version, scope: d.scope ?: 'compile',
                  excl: d.exclusions.collect { it.groupId + ':' + it.artifactId }]
    }
    // walk from the roots with the current selection; returns [best version per ga, scope per ga]
    Map<String, String> sel = [:], alias = [:]
    def walk = {
        Map<String, String> best = [:], scope = new LinkedHashMap()
        def cons = []
        ['compile', 'test'].each { s ->
            def queue = roots.findAll { (it.scope == 'test') == (s == 'test') }.collect { [it, []] }
            def seen = [] as Set
            while (queue) {
                def head = queue[0][0]
                if (!infos.containsKey(head.ga + ':' + (sel[head.ga] ?: forced[head.ga] ?: head.version))) {   // download what is queued at once
                    prefetchInfo(queue.collect { [it[0].ga, sel[it[0].ga] ?: forced[it[0].ga] ?: it[0].version] })
                }
                def (r, inherited) = queue.remove(0)
                def v = forced[r.ga] ?: r.version
                if (best[r.ga] == null || newer(v, best[r.ga])) best[r.ga] = v
                if (!scope.containsKey(r.ga)) scope[r.ga] = s
                def tv = sel[r.ga] ?: v
                while (alias[r.ga + ':' + tv]) tv = alias[r.ga + ':' + tv]
                def excl = (inherited + r.excl).unique()
                if (!seen.add(r.ga + ':' + tv + excl)) continue
                def i = info(r.ga, tv)
                if (!i.served) continue
                cons.addAll(i.cons)
                i.deps.each { d -> if (!excluded(excl, d.ga)) queue << [d, excl] }
            }
        }
        cons.each { c -> if (best.containsKey(c.ga) && !forced[c.ga] && newer(c.version, best[c.ga])) best[c.ga] = c.version }
        [best, scope]
    }
    Map<String, String> scope
    while (true) {
        def (best, sc) = walk()
        scope = sc
        boolean bumped = false
        best.each { g, v ->
            while (alias[g + ':' + v]) v = alias[g + ':' + v]
            best[g] = v
            if (!info(g, v).served) {       // e.g. androidx.lifecycle 2.8.5 is not on Central here: take 2.8.7
                def next = servedVersion(g, v)
                if (next == null) throw new IllegalStateException("android: ${g}:${v} is not served, nor any newer version")
                log.info("android: ${g}:${v} is not served, taking ${next}")
                alias[g + ':' + v] = next
                bumped = true
            }
        }
        if (!bumped && best == sel) break
        if (!bumped) sel = best
    }

    // files: each selected artifact becomes a dependency flat.<groupId>:<artifactId>:<version> in the
    // local repository, with a POM of its own that names no dependencies (so Maven reads no
    // third-party POM: some import BOMs that are not served here) and as file a link to the jar,
    // or for an AAR its classes.jar + libs/*.jar merged
    File aarDir = new File(project.build.directory, 'aar')
    def flat = [], aars = []
    def publish = { String g, String a, String c, String v, File file, boolean link ->
        File out = local('flat.' + g, a, c, 'jar', v)
        File pom = local('flat.' + g, a, '', 'pom', v)
        out.parentFile.mkdirs()
        if (!pom.exists()) pom.text = "<project><modelVersion>4.0.0</modelVersion><groupId>flat.${g}</groupId><artifactId>${a}</artifactId>" +
                "<version>${v}</version><description>${g}:${a}:${v} flattened by android.groovy</description></project>\n"
        if (!out.exists()) {
            java.nio.file.Files.deleteIfExists(out.toPath())    // a dangling link
            if (link) {
                try { java.nio.file.Files.createSymbolicLink(out.toPath(), file.toPath()) }
                catch (Exception ex) { java.nio.file.Files.copy(file.toPath(), out.toPath()) }
            } else {
                mergeJars([file] + (new File(file.parentFile, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: []), out)
            }
        }
        def md = new MavenDependency(groupId: 'flat.' + g, artifactId: a, version: v, scope: scopeOf[key(g, a, c)], type: 'jar')
        if (c) md.classifier = c
        flat << md
    }
    scopeOf = scope
    prefetch(scope.collect { g, s -> def (gid, aid, cls) = g.split(':', -1) as List; def e = info(g, sel[g]).ext; e == 'none' ? null : [gid, aid, cls, e, sel[g]] }.findAll { it })
    scope.each { g, s ->
        def (gid, aid, cls) = g.split(':', -1) as List
        def v = sel[g]
        def i = info(g, v)
        if (i.ext == 'none') return
        if (i.ext == 'jar') {
            File jar = fetch(gid, aid, cls, 'jar', v)
            if (jar == null) throw new IllegalStateException("android: ${g}:${v}: no .jar served")
            boolean readable = true     // can Maven read its POM? (surefire picks its provider by junit's coordinates)
            try { system.readArtifactDescriptor(rs, new ArtifactDescriptorRequest(new DefaultArtifact(gid, aid, cls ?: '', 'jar', v), repos, null)) }
            catch (Exception ex) { readable = false }
            if (readable) {
                def md = new MavenDependency(groupId: gid, artifactId: aid, version: v, scope: s, type: 'jar')
                if (cls) md.classifier = cls
                md.addExclusion(new Exclusion(groupId: '*', artifactId: '*'))
                flat << md
            } else {
                publish(gid, aid, cls, v, jar, true)
            }
            return
        }
        File aar = fetch(gid, aid, cls, 'aar', v)
        if (aar == null) throw new IllegalStateException("android: ${g}:${v}: no .aar served")
        File dir = new File(aarDir, "${gid}/${aid}-${v}")
        if (!new File(dir, '.done').exists()) {
            dir.deleteDir(); dir.mkdirs()
            new ZipFile(aar).withCloseable { z ->
                z.entries().each { ZipEntry ze ->
                    if (ze.directory || ze.name.startsWith('jni/')) return
                    File f = new File(dir, ze.name)
                    f.parentFile.mkdirs()
                    f.withOutputStream { o -> o << z.getInputStream(ze) }
                }
            }
            new File(dir, '.done').text = ''
        }
        File classes = new File(dir, 'classes.jar')
        if (classes.exists()) publish(gid, aid, cls, v, classes, false)
        def manifest = new File(dir, 'AndroidManifest.xml')
        def pkg = manifest.exists() ? (manifest.text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null } : null
        def rtxt = new File(dir, 'R.txt')
        aars << [ga: g, version: v, dir: dir, pkg: pkg, hasR: rtxt.exists() && rtxt.length() > 0,
                 res: new File(dir, 'res'), assets: new File(dir, 'assets'), scope: s]
    }
    p.setDependencies(kept + flat)
    p.setContextValue('android.aars', aars)
    def unreadable = flat.findAll { it.groupId.startsWith('flat.') }.size() - aars.count { new File(it.dir, 'classes.jar').exists() }
    log.info("android: ${p.artifactId}: ${flat.size()} dependencies (${aars.size()} AARs${unreadable ? ', ' + unreadable + ' jars with a POM Maven cannot read' : ''}) resolved in ${System.currentTimeMillis() - t0} ms")
    if ((session.userProperties['android.printDependencies'] ?: p.properties['android.printDependencies']) == 'true') {
        flat.each { log.info("  ${it.groupId}:${it.artifactId}:${it.version}${it.classifier ? ':' + it.classifier : ''} (${it.scope})") }
    }
}

// Gradle variant for an Android app at run time: androidJvm (release) > jvm > plain java library
def pickVariant(List variants) {
    def runtime = variants.findAll {
        it.attributes?.get('org.gradle.usage') == 'java-runtime' && (it.attributes?.get('org.gradle.category') ?: 'library') == 'library'
    }
    def plat = { it.attributes?.get('org.jetbrains.kotlin.platform.type') }
    runtime.find { plat(it) == 'androidJvm' && !(it.name =~ /(?i)debug/) } ?: runtime.find { plat(it) == 'androidJvm' } ?:
            runtime.find { plat(it) == 'jvm' } ?: runtime.find { plat(it) == null }
}

// constraints of a platform (BOM) module published with Gradle metadata
def platformConstraints(List variants) {
    def v = variants.find { it.attributes?.get('org.gradle.category') in ['platform', 'enforced-platform'] && it.attributes?.get('org.gradle.usage') == 'java-runtime' }
    (v?.dependencyConstraints ?: []).findAll { it.version?.requires || it.version?.strictly }.collect {
        [ga: it.group + ':' + it.module + ':', version: it.version.strictly ?: it.version.requires]
    }
}

def mergeJars(List<File> jars, File out) {
    out.parentFile.mkdirs()
    File tmp = new File(out.path + '.tmp')
    def names = [] as Set
    new ZipOutputStream(new FileOutputStream(tmp)).withCloseable { zo ->
        jars.each { j ->
            new ZipFile(j).withCloseable { z ->
                z.entries().each { ZipEntry ze ->
                    if (ze.directory || !names.add(ze.name)) return
                    zo.putNextEntry(new ZipEntry(ze.name))
                    zo << z.getInputStream(ze)
                    zo.closeEntry()
                }
            }
        }
    }
    tmp.renameTo(out)
}

// ------------------------------------------------------------------------------ sources
// <android.excludedSources>: a file that lists what of src/main/java stays out of the build, one
// path a line relative to src/main/java (a folder, a file or a glob such as app/payment/*.java;
// "#" starts a comment). The rest is linked into target/sources, which replaces src/main/java as
// source root; <android.extraSources> / <android.extraTestSources> add more roots (comma lists).
def selectSources(def p) {
    File base = p.basedir
    File src = new File(base, 'src/main/java')
    File list = new File(base, p.properties['android.excludedSources'] ?: 'excluded-sources.txt')
    def fs = java.nio.file.FileSystems.default
    def rules = list.exists() ? list.readLines('UTF-8').collect { it.replaceAll(/#.*/, '').trim() }.findAll { it } : []
    def matchers = rules.findAll { it.contains('*') }.collect { fs.getPathMatcher('glob:' + it) }
    def prefixes = rules.findAll { !it.contains('*') }.collect { it.replaceAll(/\/+$/, '') }
    File farm = new File(p.build.directory, 'sources')
    farm.deleteDir(); farm.mkdirs()
    int kept = 0, left = 0
    src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        String rel = src.toPath().relativize(f.toPath()).toString()
        if (prefixes.any { rel == it || rel.startsWith(it + '/') } || matchers.any { it.matches(java.nio.file.Paths.get(rel)) }) { left++; return }
        File link = new File(farm, rel)
        link.parentFile.mkdirs()
        java.nio.file.Files.createSymbolicLink(link.toPath(), f.toPath())
        kept++
    }
    p.compileSourceRoots.remove(src.path)
    p.addCompileSourceRoot(farm.path)
    (p.properties['android.extraSources'] ?: '').split(',')*.trim().findAll { it }.each { p.addCompileSourceRoot(new File(base, it).path) }
    (p.properties['android.extraTestSources'] ?: '').split(',')*.trim().findAll { it }.each { p.addTestCompileSourceRoot(new File(base, it).path) }
    log.info("android: sources: ${kept} files of src/main/java in the build, ${left} left out (${list.name})")
}

// ------------------------------------------------------------------------------ resources
// Debian's aapt is aapt v1 from Android 10 and links against framework-res of API 29, so
// library resources are copied and made fit for it first (see sanitizeRes), then one aapt run
// makes the resource apk and R.txt; R.java for the app package and every library package is
// written from R.txt (each library gets only its own symbols, with the app's final ids).
def runAapt(def p) {
    long t0 = System.currentTimeMillis()
    def aars = p.getContextValue('android.aars')
    if (aars == null) throw new IllegalStateException("android: run Maven from the parent directory (the parent resolves the AARs)")
    def pkg = p.properties['android.package']
    File base = p.basedir
    File manifest = new File(base, p.properties['android.manifest'] ?: 'src/main/AndroidManifest.xml')
    def appRes = (p.properties['android.res'] ?: 'src/main/res').split(',').collect { new File(base, it.trim()) }.findAll { it.directory }
    def appAssets = new File(base, p.properties['android.assets'] ?: 'src/main/assets')
    String aapt = p.properties['android.aapt'] ?: 'aapt'
    String frameworkRes = p.properties['android.framework.res']
    File out = new File(p.build.directory, 'android')
    File gen = new File(p.build.directory, 'generated-sources/r')
    gen.deleteDir(); gen.mkdirs(); out.mkdirs(); new File(out, 'aapt-r').mkdirs()
    File apk = new File(out, 'resources.ap_')

    // what framework-res (API 29) has: "type/name"
    def fw = [] as Set
    def dump = [aapt, 'dump', 'resources', frameworkRes].execute()
    dump.inputStream.eachLine { l -> def m = l =~ /spec resource 0x\w+ android:(\w+)\/([^:]+):/; if (m.find()) fw << (m.group(1) + '/' + m.group(2)) }
    dump.waitFor()

    File resOut = new File(out, 'res'); resOut.deleteDir()
    def libRes = []
    def withRes = aars.findAll { it.res.directory && it.res.list().length > 0 }
    Map<String, String> macros = [:]          // <macro name="x">value</macro> (aapt2 only), from all libraries
    withRes.each { a ->
        a.res.eachFileRecurse { f ->
            if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
                (f.getText('UTF-8') =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { all, n, val -> macros[n] = val.trim() }
            }
        }
    }
    withRes.eachWithIndex { a, i ->
        File d = new File(resOut, String.format('%03d-%s', i, a.ga.split(':')[1]))
        sanitizeRes(a.res, d, fw, macros)
        libRes << d
    }
    if (p.properties['android.mergeLibraryManifests'] != 'false') manifest = mergeManifests(manifest, aars, pkg, new File(out, 'AndroidManifest.xml'))
    def cmd = [aapt, 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest.path, '-I', frameworkRes, '-F', apk.path,
               '-J', new File(out, 'aapt-r').path, '--output-text-symbols', out.path]   // aapt v1 writes R.txt only with -J
    appRes.each { cmd += ['-S', it.path] }
    libRes.each { cmd += ['-S', it.path] }
    if (appAssets.directory) cmd += ['-A', appAssets.path]
    def proc = cmd.execute()
    def so = new StringBuilder(), se = new StringBuilder()
    proc.waitForProcessOutput(so, se)
    new File(out, 'aapt-command.txt').text = cmd.join(' ')
    if (proc.exitValue() != 0) {
        throw new IllegalStateException("aapt failed (${proc.exitValue()}), command in ${out}/aapt-command.txt:\n" + se.toString().take(6000))
    }

    // R.txt -> R.java
    def androidAll = p.artifacts.find { it.groupId == 'org.robolectric' && it.artifactId == 'android-all' }?.file
    def symbols = readRTxt(new File(out, 'R.txt'))
    def frameworkAttr = { String name ->      // ids of android attrs newer than API 29 (e.g. lStar), from android-all
        def cl = new URLClassLoader([androidAll.toURI().toURL()] as URL[], (ClassLoader) null)
        try { cl.loadClass('android.R$attr').getField(name).getInt(null) } finally { cl.close() }
    }
    def packages = [(pkg): null]
    // more packages of the app's own that get the full R (<android.extraRPackages>a.b,c.d</...>)
    (p.properties['android.extraRPackages'] ?: '').split(',')*.trim().findAll { it }.each { packages[it] = null }
    aars.findAll { it.hasR && it.pkg && it.pkg != pkg }.each { a ->
        def lib = readRTxt(new File(a.dir, 'R.txt'))
        // styleable attrs that aapt v1 dropped (android:lStar...): put them back with their real id
        lib.findAll { k, e -> e.type == 'styleable' && e.kind == 'int' && !symbols.containsKey(k) }.each { k, e ->
            def m = e.name =~ /^(.*)_android_(\w+)$/
            if (!m.matches() || !symbols.containsKey('styleable/' + m.group(1))) return
            addStyleableAttr(symbols, m.group(1), 'android_' + m.group(2), frameworkAttr(m.group(2)))
        }
        def names = packages.computeIfAbsent(a.pkg) { [] as Set }
        names.addAll(lib.keySet())
    }
    packages.each { name, only -> writeR(gen, name, only == null ? symbols : symbols.subMap(only.findAll { symbols.containsKey(it) })) }
    p.addCompileSourceRoot(gen.path)

    // Robolectric reads this from the test class path (binary resources mode)
    File cfg = new File(p.build.testOutputDirectory, 'com/android/tools/test_config.properties')
    cfg.parentFile.mkdirs()
    cfg.text = "android_merged_manifest=${manifest.absolutePath}\n" +
               "android_resource_apk=${apk.absolutePath}\n" +
               "android_custom_package=${pkg}\n" +
               (appAssets.directory ? "android_merged_assets=${appAssets.absolutePath}\n" : '')
    // for running a main class under Robolectric without Maven: java @target/android/test-java.args Main
    new File(out, 'test-java.args').text = '-Drobolectric.usePreinstrumentedJars=false\n-cp\n"' +
            p.testClasspathElements.join(File.pathSeparator) + '"\n'
    log.info("android: aapt: ${libRes.size()} AAR res folders, R for ${pkg} + ${packages.size() - 1} library packages in ${System.currentTimeMillis() - t0} ms")
}

// A small manifest merger (aapt v1 merges none): components (activity, service, receiver,
// provider) and uses-permission of the libraries are added to the app's manifest, with
// ${applicationId} replaced and relative names made absolute; a provider declared by several
// libraries (androidx.startup's InitializationProvider) gets the union of their meta-data.
// Robolectric then knows ui-test-manifest's ComponentActivity and runs androidx.startup.
File mergeManifests(File appManifest, List aars, String pkg, File out) {
    def A = 'http://schemas.android.com/apk/res/android'
    def dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance()
    dbf.namespaceAware = true
    def parse = { String text -> dbf.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes('UTF-8'))) }
    def doc = parse(appManifest.getText('UTF-8').replace('${applicationId}', pkg))
    def root = doc.documentElement
    def app = root.getElementsByTagName('application').item(0)
    def kinds = ['activity', 'activity-alias', 'service', 'receiver', 'provider']
    def elements = { node -> (0..<node.childNodes.length).collect { node.childNodes.item(it) }.findAll { it.nodeType == org.w3c.dom.Node.ELEMENT_NODE } }
    def known = [:]
    elements(app).findAll { it.tagName in kinds }.each { known[it.getAttributeNS(A, 'name')] = it }
    def perms = elements(root).findAll { it.tagName == 'uses-permission' }.collect { it.getAttributeNS(A, 'name') } as Set
    aars.each { a ->
        File m = new File(a.dir, 'AndroidManifest.xml')
        if (!m.exists()) return
        def lib = parse(m.getText('UTF-8').replace('${applicationId}', pkg))
        def libPkg = lib.documentElement.getAttribute('package')
        elements(lib.documentElement).findAll { it.tagName == 'uses-permission' }.each { e ->
            if (perms.add(e.getAttributeNS(A, 'name'))) root.insertBefore(doc.importNode(e, true), app)
        }
        def libApp = lib.getElementsByTagName('application').item(0)
        if (libApp == null) return
        elements(libApp).findAll { it.tagName in kinds }.each { e ->
            def name = e.getAttributeNS(A, 'name')
            if (name.startsWith('.')) name = libPkg + name
            def mine = known[name]
            if (mine != null) {
                def metas = elements(mine).findAll { it.tagName == 'meta-data' }.collect { it.getAttributeNS(A, 'name') } as Set
                elements(e).findAll { it.tagName == 'meta-data' && !metas.contains(it.getAttributeNS(A, 'name')) }.each { mine.appendChild(doc.importNode(it, true)) }
                return
            }
            def n = doc.importNode(e, true)
            n.setAttributeNS(A, 'android:name', name)
            app.appendChild(n)
            known[name] = n
        }
    }
    // drop tools:* attributes
    def all = doc.getElementsByTagName('*')
    (0..<all.length).collect { all.item(it) }.each { el ->
        def attrs = el.attributes
        (0..<attrs.length).collect { attrs.item(it) }.findAll { it.namespaceURI == 'http://schemas.android.com/tools' }.each { el.removeAttributeNode(it) }
    }
    def tf = javax.xml.transform.TransformerFactory.newInstance().newTransformer()
    tf.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, 'yes')
    tf.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(out))
    out
}

// Make a library res folder fit for aapt v1 + framework-res API 29:
// - drop folders qualified -v30 and up (they mostly name API 30+ framework resources)
// - <id name="x"/> (aapt2 syntax) -> <item type="id" name="x"/>; <macro> (aapt2) inlined
// - <attr format=".." name="android:x"/> in a declare-styleable -> without the format
// - drop references to android attrs/resources that API 29 lacks: <attr name="android:x"/> in
//   declare-styleable (restored in R by runAapt), <item name="android:x"> in styles, and
//   android:x="..." attributes in XML files
// - ids named with @id/x get declared in values/aapt1-ids.xml
// - <dimen>30%</dimen> -> <item type="dimen">30%</item>
def sanitizeRes(File src, File dst, Set fw, Map<String, String> macros) {
    def ids = [] as TreeSet
    src.eachFileRecurse { f ->
        if (f.directory) return
        def dir = f.parentFile.name
        def v = (dir =~ /-v(\d+)(-|$)/)
        if (v.find() && v.group(1).toInteger() >= 30) return
        File t = new File(dst, dir + '/' + f.name)
        t.parentFile.mkdirs()
        if (!f.name.endsWith('.xml')) { t.bytes = f.bytes; return }
        String x = f.getText('UTF-8')
        x = x.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
        x = x.replaceAll(/(?s)<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')
        for (int n = 0; n < 5 && x.contains('@macro/'); n++) x = x.replaceAll(/@macro\/(\w+)/) { all, m -> macros[m] ?: all }
        // an android attr cannot be given a format again in a declare-styleable (aapt v1 says "already defined")
        x = x.replaceAll(/<attr\s+format="[^"]*"\s+name="(android:\w+)"\s*\/>/, '<attr name="$1"/>')
        x = x.replaceAll(/<attr\s+name="(android:\w+)"\s+format="[^"]*"\s*\/>/, '<attr name="$1"/>')
        x = x.replaceAll(/<attr\s+name="android:(\w+)"\s*\/>/) { all, n -> fw.contains('attr/' + n) ? all : '' }
        x = x.replaceAll(/(?s)<item\s+name="android:(\w+)"[^>]*>.*?<\/item>/) { all, n -> fw.contains('attr/' + n) ? all : '' }
        x = x.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, n -> fw.contains('attr/' + n) ? all : '' }
        // <dimen>30%</dimen>: aapt v1 takes a fraction only as <item type="dimen">
        x = x.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen">$2</item>')
        (x =~ /(?<![+:])@id\/(\w+)/).each { all, n -> ids << n }
        t.setText(x, 'UTF-8')
    }
    // aapt v1 wants an id declared before a layout names it with @id/ (aapt2 does not)
    if (ids) {
        new File(dst, 'values').mkdirs()
        new File(dst, 'values/aapt1-ids.xml').setText('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
                ids.collect { "  <item type=\"id\" name=\"${it}\"/>\n" }.join('') + '</resources>\n', 'UTF-8')
    }
}

// R.txt: "int string app_name 0x7f0b0001" / "int[] styleable Foo { 0x0101..., 0x7f... }" / "int styleable Foo_bar 1"
def readRTxt(File f) {
    def m = new LinkedHashMap<String, Map>()
    if (!f.exists()) return m
    f.eachLine { l ->
        def mm = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
        if (!mm.matches()) return
        m[mm.group(2) + '/' + mm.group(3)] = [kind: mm.group(1), type: mm.group(2), name: mm.group(3), value: mm.group(4).trim()]
    }
    m
}

def addStyleableAttr(Map symbols, String styleable, String attrName, int id) {
    def arr = symbols['styleable/' + styleable]
    def ids = arr.value.replaceAll(/[{}\s]/, '').split(',').findAll { it }.collect { Long.decode(it).intValue() }
    // current index -> attr field name; Foo_Bar_baz is a field of the styleable Foo_Bar where one exists, else Foo's attr Bar_baz
    def nested = symbols.values().findAll { it.kind == 'int[]' && it.name.startsWith(styleable + '_') }*.name
    def fields = symbols.findAll { k, e -> e.type == 'styleable' && e.kind == 'int' && e.name.startsWith(styleable + '_') &&
            !nested.any { e.name.startsWith(it + '_') } }
            .findAll { k, e -> ids.size() > e.value.toInteger() }
    def byIndex = [:]
    fields.each { k, e -> byIndex[e.value.toInteger()] = e }
    def entries = ids.withIndex().collect { int aid, int i -> [id: aid, field: byIndex[i]] }
    entries << [id: id, field: [kind: 'int', type: 'styleable', name: styleable + '_' + attrName, value: '0']]
    entries.sort { x, y -> Integer.compareUnsigned(x.id, y.id) }
    arr.value = '{ ' + entries.collect { String.format('0x%08x', it.id) }.join(', ') + ' }'
    entries.eachWithIndex { e, i -> if (e.field) { e.field.value = String.valueOf(i); symbols['styleable/' + e.field.name] = e.field } }
}

def writeR(File gen, String pkg, Map symbols) {
    File f = new File(gen, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.withWriter('UTF-8') { w ->
        w << "package ${pkg};\n\npublic final class R {\n"
        symbols.values().groupBy { it.type }.each { type, list ->
            w << "  public static final class ${type} {\n"
            list.each { e -> w << "    public static final ${e.kind} ${e.name} = ${e.value};\n" }
            w << "  }\n"
        }
        w << "}\n"
    }
}
