// Android resource + AAR preparation for a plain Maven build (run by gmavenplus-plugin:execute
// in the generate-sources phase; the goal resolves test-scope dependencies first).
//  1. unpacks every dependency of type "aar" to target/aar/<groupId>/<artifactId>-<version>/ and
//     re-points the Maven artifact at its classes.jar (jar handler, addedToClasspath=true) so that
//     kotlinc, javac and surefire see the AAR classes;
//  2. builds the framework package for aapt's -I: either a given apk (android.frameworkApk) or the
//     resources.arsc of the provided org.robolectric:android-all jar rewritten into the table layout
//     that Debian's aapt (Android 10) can read;
//  3. runs `aapt package` (v1) over src/main/res + every AAR's res/ (after rewriting the few newer
//     constructs aapt v1 rejects) into the binary resource package target/android/resources.ap_ and
//     target/android/R.txt; from R.txt it writes target/generated-sources/r: a full R for the app package
//     and for each package in android.extraPackages, and for every AAR package an R with the symbols of
//     that AAR's own R.txt (all fields final, all with the app's ids);
//  4. writes com/android/tools/test_config.properties (the file the Android Gradle plugin writes for
//     includeAndroidResources) to target/generated-test-resources/android, a test resource root, so
//     Robolectric loads the binary resources.
import groovy.transform.CompileStatic
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.model.Resource
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import java.util.zip.CRC32

@CompileStatic
class AarTools {
    /** Rewrites constructs of newer AARs that Debian's aapt (v1, Android 10) rejects:
     *  <macro> (inlined into @macro/ references), <id name=".."/>, format="" on android: attrs, fractions in <dimen>,
     *  and forward @id/ references in layouts (made @+id/). */
    static int aapt1Compat(File resDir) {
        int changed = 0
        Map<String, String> macros = [:]
        List<File> xmls = []
        resDir.eachFileRecurse { File f -> if (f.name.endsWith('.xml')) xmls << f }
        for (File f : xmls) {
            if (!f.parentFile.name.startsWith('values')) continue
            def m = (f.text =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/)
            while (m.find()) macros.put(m.group(1), m.group(2).trim())
        }
        for (File f : xmls) {
            String t = f.text, o = t
            if (f.parentFile.name.startsWith('values')) {
                t = t.replaceAll(/(?s)\s*<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')
                t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                t = t.replaceAll(/<dimen\s+name="([^"]+)"\s*>([^<]*%)<\/dimen>/, '<item name="$1" type="dimen">$2</item>')
                t = t.replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/, '<attr name="$1"')
                t = t.replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/, '<attr name="$1"')
            } else {
                // aapt v1 does not accept forward references to ids declared later in the file
                t = t.replace('"@id/', '"@+id/')
            }
            for (int i = 0; i < 5 && t.contains('@macro/'); i++) {
                def mm = (t =~ /@macro\/([A-Za-z0-9_.]+)/)
                StringBuffer sb = new StringBuffer()
                while (mm.find()) {
                    String v = macros.get(mm.group(1))
                    if (v == null) throw new IllegalStateException("unknown macro ${mm.group(1)} in ${f}")
                    mm.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(v))
                }
                mm.appendTail(sb)
                t = sb.toString()
            }
            if (t != o) { f.text = t; changed++ }
        }
        return changed
    }

    /** classes.jar plus libs/*.jar of an unpacked AAR as one jar */
    static void mergeJars(List<File> jars, File dst) {
        Set<String> seen = new HashSet<>()
        new ZipOutputStream(new FileOutputStream(dst)).withStream { ZipOutputStream zo ->
            for (File j : jars) {
                ZipFile z = new ZipFile(j)
                try {
                    for (ZipEntry e : Collections.list(z.entries())) {
                        if (e.directory || !seen.add(e.name)) continue
                        zo.putNextEntry(new ZipEntry(e.name))
                        zo << z.getInputStream(e)
                        zo.closeEntry()
                    }
                } finally { z.close() }
            }
        }
    }

    /** R.txt ("int type name 0x7f..", "int[] styleable name { .. }") -> map "type name" -> line */
    static Map<String, String> readSymbols(File rTxt) {
        Map<String, String> m = new LinkedHashMap<>()
        rTxt.eachLine('UTF-8') { String line ->
            String[] f = line.trim().split(' ', 4)
            if (f.length == 4) m.put(f[1] + ' ' + f[2], line.trim())
        }
        return m
    }

    /** Writes <pkg>/R.java with final fields for the given symbol keys, values taken from all */
    static int writeR(File srcRoot, String pkg, Collection<String> keys, Map<String, String> all) {
        Map<String, List<String>> byType = new TreeMap<>()
        int missing = 0
        for (String k : keys) {
            String line = all.get(k)
            if (line == null) { missing++; continue }
            String[] f = line.split(' ', 4)
            String decl = f[0] == 'int[]' ? "public static final int[] ${f[2]} = ${f[3]};" : "public static final int ${f[2]} = ${f[3]};"
            byType.computeIfAbsent(f[1], { new ArrayList<String>() }).add(decl)
        }
        StringBuilder sb = new StringBuilder()
        sb.append("/* generated from aapt's R.txt by build/android.groovy */\npackage ").append(pkg).append(";\n\n")
        sb.append("public final class R {\n    private R() {}\n")
        byType.each { String type, List<String> decls ->
            sb.append("    public static final class ").append(type).append(" {\n        private ").append(type).append("() {}\n")
            decls.each { sb.append("        ").append(it).append('\n') }
            sb.append("    }\n")
        }
        sb.append("}\n")
        File f = new File(srcRoot, pkg.replace('.', '/') + '/R.java')
        f.parentFile.mkdirs()
        f.setText(sb.toString(), 'UTF-8')
        return missing
    }

    static void unzip(File zip, File dest) {
        ZipFile z = new ZipFile(zip)
        try {
            for (ZipEntry e : Collections.list(z.entries())) {
                File f = new File(dest, e.name)
                if (!f.canonicalPath.startsWith(dest.canonicalPath)) throw new IOException("bad entry " + e.name)
                if (e.directory) { f.mkdirs(); continue }
                f.parentFile.mkdirs()
                z.getInputStream(e).withStream { InputStream i -> f.withOutputStream { OutputStream o -> o << i } }
            }
        } finally { z.close() }
    }

    // ---- resources.arsc downgrade (compact entries, 16-bit offsets, sparse types, staged aliases) ----
    static int u16(byte[] d, int o) { (d[o] & 0xff) | ((d[o + 1] & 0xff) << 8) }
    static long u32(byte[] d, int o) { ((long) u16(d, o)) | (((long) u16(d, o + 2)) << 16) }

    static byte[] convType(byte[] d, int o, Map<Integer, Integer> specCounts) {
        int h = u16(d, o + 2)
        int tid = d[o + 8] & 0xff
        int flags = d[o + 9] & 0xff
        int cnt = (int) u32(d, o + 12)
        int start = (int) u32(d, o + 16)
        int base = o + start
        TreeMap<Integer, Integer> entries = new TreeMap<>()
        for (int i = 0; i < cnt; i++) {
            if ((flags & 1) != 0) { entries.put(u16(d, o + h + 4 * i), u16(d, o + h + 4 * i + 2) * 4) }
            else if ((flags & 2) != 0) { int v = u16(d, o + h + 2 * i); if (v != 0xffff) entries.put(i, v * 4) }
            else { long v = u32(d, o + h + 4 * i); if (v != 0xffffffffL) entries.put(i, (int) v) }
        }
        int n = specCounts.containsKey(tid) ? specCounts.get(tid) : cnt
        if (!entries.isEmpty()) n = Math.max(n, entries.lastKey() + 1)
        ByteArrayOutputStream body = new ByteArrayOutputStream()
        int[] offs = new int[n]
        Arrays.fill(offs, -1)
        ByteBuffer tmp = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
        for (Map.Entry<Integer, Integer> en : entries.entrySet()) {
            int e = base + en.value
            int esize = u16(d, e), eflags = u16(d, e + 2)
            offs[en.key] = body.size()
            if ((eflags & 8) != 0) { // compact entry -> full entry + Res_value
                tmp.clear()
                tmp.putShort((short) 8).putShort((short) (eflags & 0xf7)).putInt(u16(d, e))
                tmp.putShort((short) 8).put((byte) 0).put((byte) (eflags >> 8)).putInt((int) u32(d, e + 4))
                body.write(tmp.array(), 0, 16)
            } else if ((eflags & 1) != 0) { // map entry
                int count = (int) u32(d, e + 12)
                body.write(d, e, esize + 12 * count)
            } else {
                body.write(d, e, esize + u16(d, e + esize))
            }
        }
        ByteBuffer out = ByteBuffer.allocate(h + 4 * n + body.size()).order(ByteOrder.LITTLE_ENDIAN)
        out.put(d, o, h)
        out.putInt(4, h + 4 * n + body.size())
        out.put(9, (byte) 0).putInt(12, n).putInt(16, h + 4 * n)
        for (int v : offs) out.putInt(v)
        out.put(body.toByteArray())
        return out.array()
    }

    static byte[] convPackage(byte[] d, int o) {
        int h = u16(d, o + 2), s = (int) u32(d, o + 4)
        ByteArrayOutputStream out = new ByteArrayOutputStream()
        out.write(d, o, h)
        Map<Integer, Integer> specCounts = [:]
        int p = o + h
        while (p < o + s) {
            int t = u16(d, p), s2 = (int) u32(d, p + 4)
            if (t == 0x202) { specCounts.put(d[p + 8] & 0xff, (int) u32(d, p + 12)); out.write(d, p, s2) }
            else if (t == 0x201) { out.write(convType(d, p, specCounts)) }
            else if (t != 0x206) { out.write(d, p, s2) } // drop staged-alias chunks
            p += s2
        }
        byte[] r = out.toByteArray()
        ByteBuffer.wrap(r).order(ByteOrder.LITTLE_ENDIAN).putInt(4, r.length)
        return r
    }

    /** android-all jar -> apk with AndroidManifest.xml + an aapt-10-readable resources.arsc */
    static void frameworkApk(File androidAll, File dst) {
        ZipFile z = new ZipFile(androidAll)
        byte[] d, manifest
        try {
            d = z.getInputStream(z.getEntry('resources.arsc')).bytes
            manifest = z.getInputStream(z.getEntry('AndroidManifest.xml')).bytes
        } finally { z.close() }
        int h = u16(d, 2)
        ByteArrayOutputStream out = new ByteArrayOutputStream()
        out.write(d, 0, h)
        int p = h
        while (p < d.length) {
            int t = u16(d, p), s2 = (int) u32(d, p + 4)
            if (t == 0x200) out.write(convPackage(d, p)) else out.write(d, p, s2)
            p += s2
        }
        byte[] arsc = out.toByteArray()
        ByteBuffer.wrap(arsc).order(ByteOrder.LITTLE_ENDIAN).putInt(4, arsc.length)
        dst.parentFile.mkdirs()
        File tmpFile = new File(dst.path + '.tmp')
        new ZipOutputStream(new FileOutputStream(tmpFile)).withStream { ZipOutputStream zo ->
            zo.putNextEntry(new ZipEntry('AndroidManifest.xml')); zo.write(manifest); zo.closeEntry()
            ZipEntry e = new ZipEntry('resources.arsc')
            e.method = ZipEntry.STORED; e.size = arsc.length; e.compressedSize = arsc.length
            CRC32 crc = new CRC32(); crc.update(arsc); e.crc = crc.value
            zo.putNextEntry(e); zo.write(arsc); zo.closeEntry()
        }
        tmpFile.renameTo(dst)
    }
}

def props = project.properties
File target = new File(project.build.directory)
File base = project.basedir
def prop = { String k, String dflt -> (session.userProperties.getProperty(k) ?: props.getProperty(k) ?: dflt) as String }

// ---------------------------------------------------------------- 0. sources in the build
// src/main/java and stubs/ are compiled less the files named in build/out-of-build.txt (a path a
// line, '#' starts a comment): they are copied to target/generated-sources/app, the source root.
File appSrc = new File(target, 'generated-sources/app')
appSrc.deleteDir(); appSrc.mkdirs()
File outList = new File(base, 'build/out-of-build.txt')
Set<String> outOfBuild = outList.exists() ? outList.readLines('UTF-8').collect { it.replaceAll('#.*', '').trim() }.findAll { it } as Set : [] as Set
int copied = 0
['src/main/java', 'stubs'].each { String root ->
    File dir = new File(base, root)
    if (!dir.isDirectory()) return
    dir.eachFileRecurse(groovy.io.FileType.FILES) { File f ->
        String rel = base.toPath().relativize(f.toPath()).toString().replace('\\', '/')
        if (outOfBuild.contains(rel) || !(f.name.endsWith('.java') || f.name.endsWith('.kt'))) return
        File dst = new File(appSrc, dir.toPath().relativize(f.toPath()).toString())
        dst.parentFile.mkdirs()
        java.nio.file.Files.copy(f.toPath(), dst.toPath())
        copied++
    }
}
project.compileSourceRoots.removeAll { it.endsWith('src/main/java') }
project.addCompileSourceRoot(appSrc.path)
log.info("android: ${copied} source files in the build, ${outOfBuild.size()} out (build/out-of-build.txt)")

// ---------------------------------------------------------------- 1. AARs onto the class path
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'
jarHandler.extension = 'jar'
List<File> resDirs = []
Map<String, Set<String>> libR = new LinkedHashMap<>()  // AAR package -> its R.txt symbol keys
int aarCount = 0
project.artifacts.each { a ->
    if (a.type != 'aar') return
    File dir = new File(target, "aar/${a.groupId}/${a.artifactId}-${a.version}")
    File stamp = new File(dir, '.unpacked')
    File res = new File(dir, 'res')
    File classes = new File(dir, 'classes.jar')
    if (!stamp.exists() || stamp.lastModified() < a.file.lastModified()) {
        dir.deleteDir()
        AarTools.unzip(a.file, dir)
        if (res.isDirectory()) {
            int n = AarTools.aapt1Compat(res)
            if (n > 0) log.info("android: ${a.groupId}:${a.artifactId}: rewrote ${n} res files for aapt v1")
        }
        File libs = new File(dir, 'libs')
        List<File> libJars = libs.isDirectory() ? libs.listFiles().findAll { it.name.endsWith('.jar') } : []
        if (libJars) {
            AarTools.mergeJars([classes] + libJars, new File(dir, 'classes-all.jar'))
            log.info("android: ${a.groupId}:${a.artifactId}: merged libs/*.jar into classes-all.jar")
        }
        stamp.text = a.file.path
    }
    if (new File(dir, 'classes-all.jar').exists()) classes = new File(dir, 'classes-all.jar')
    aarCount++
    if (res.isDirectory() && res.list().length > 0) resDirs << res
    File mf = new File(dir, 'AndroidManifest.xml')
    def m = mf.exists() ? (mf.text =~ /package\s*=\s*"([^"]+)"/) : null
    if (m != null && m.find()) {
        File rTxt = new File(dir, 'R.txt')
        if (rTxt.length() > 0) libR.computeIfAbsent(m.group(1), { [] as LinkedHashSet }).addAll(AarTools.readSymbols(rTxt).keySet())
    }
    a.file = classes
    a.artifactHandler = jarHandler
}
log.info("android: ${aarCount} AARs unpacked to ${target}/aar, ${resDirs.size()} with res/")

// ---------------------------------------------------------------- 2. framework package for aapt -I
File fw
String fwProp = prop('android.frameworkApk', '')
if (fwProp) {
    fw = new File(fwProp)
} else {
    def aa = project.artifacts.find { it.groupId == 'org.robolectric' && it.artifactId == 'android-all' }
    if (aa == null) throw new IllegalStateException('no org.robolectric:android-all dependency and no android.frameworkApk')
    fw = new File(target, "android/framework-${aa.version}.apk")
    if (!fw.exists()) {
        long t0 = System.currentTimeMillis()
        AarTools.frameworkApk(aa.file, fw)
        log.info("android: framework package ${fw} from ${aa.file.name} in ${System.currentTimeMillis() - t0} ms")
    }
}

// ---------------------------------------------------------------- 3. aapt package
File manifest = new File(base, prop('android.manifest', 'src/main/AndroidManifest.xml'))
File appRes = new File(base, prop('android.res', 'src/main/res'))
File assets = new File(base, prop('android.assets', 'src/main/assets'))
File rDir = new File(target, 'generated-sources/r')
File outDir = new File(target, 'android')
File aaptJ = new File(outDir, 'aapt-r')
File apk = new File(outDir, 'resources.ap_')
rDir.deleteDir(); aaptJ.deleteDir(); rDir.mkdirs(); aaptJ.mkdirs(); outDir.mkdirs()
String appPkg = (manifest.text =~ /package\s*=\s*"([^"]+)"/)[0][1]
List<String> cmd = [prop('android.aapt', 'aapt'), 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch',
                    '-M', manifest.path, '-I', fw.path, '-J', aaptJ.path, '-F', apk.path,
                    '--output-text-symbols', outDir.path]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
if (assets.isDirectory()) cmd += ['-A', assets.path]
String extraArgs = prop('android.aaptArgs', '')
if (extraArgs) cmd += extraArgs.trim().split('\\s+') as List
new File(outDir, 'aapt-command.txt').text = cmd.join(' \\\n  ') + '\n'
long t0 = System.currentTimeMillis()
def pb = new ProcessBuilder(cmd).redirectErrorStream(true)
def proc = pb.start()
String out = proc.inputStream.text
int rc = proc.waitFor()
out.readLines().findAll { it.trim() && !it.contains('(new resource id') && !it.startsWith('   ') }.take(200).each { log.info('aapt: ' + it) }
if (rc != 0) throw new IllegalStateException("aapt failed (exit ${rc}); command in ${outDir}/aapt-command.txt")
long t1 = System.currentTimeMillis()
// R classes: full R for the app package and for android.extraPackages; for each AAR package only the
// symbols of its own R.txt (as the Android Gradle plugin does), all with the app's final ids
Map<String, String> all = AarTools.readSymbols(new File(outDir, 'R.txt'))
Set<String> fullPkgs = new LinkedHashSet<>([appPkg])
fullPkgs.addAll(prop('android.extraPackages', '').split('[:,\\s]+').findAll { it })
fullPkgs.each { AarTools.writeR(rDir, it, all.keySet(), all) }
libR.each { pkg, keys ->
    if (fullPkgs.contains(pkg)) return
    int missing = AarTools.writeR(rDir, pkg, keys, all)
    if (missing) log.warn("android: ${missing} symbols of ${pkg}/R.txt are not in the app's R.txt")
}
log.info("android: aapt packaged ${apk} in ${t1 - t0} ms; R classes for ${fullPkgs.size()} full + ${libR.size()} library packages in ${System.currentTimeMillis() - t1} ms")
project.addCompileSourceRoot(rDir.path)

// ---------------------------------------------------------------- 4. Robolectric test config
File tcDir = new File(target, 'generated-test-resources/android')
File tc = new File(tcDir, 'com/android/tools/test_config.properties')
tc.parentFile.mkdirs()
def p = new Properties()
p.setProperty('android_resource_apk', apk.absolutePath)
p.setProperty('android_merged_manifest', manifest.absolutePath)
p.setProperty('android_merged_assets', assets.absolutePath)
p.setProperty('android_custom_package', appPkg)
tc.withWriter('UTF-8') { p.store(it, 'written by build/android.groovy for Robolectric') }
def r = new Resource(); r.directory = tcDir.path
project.addTestResource(r)
