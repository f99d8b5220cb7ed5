// Run by the pom before compiling: resolves the Android libraries it lists through Maven's resolver, unpacks
// their classes into target/classes, and has aapt make R and the resource package that Robolectric reads.
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactRequest
import java.util.zip.ZipFile

def target = new File(project.basedir, 'target')
def src = "$project.basedir/src/main"
def res = []
def packages = []
def system = session.container.lookup(RepositorySystem)
def resolve = { String coords ->
    def request = new ArtifactRequest(new DefaultArtifact(coords), project.remoteProjectRepositories, null)
    system.resolveArtifact(session.repositorySession, request).artifact.file
}
def unpack = { ZipFile zip, File into, Closure keep ->
    zip.entries().findAll { !it.directory && keep(it.name) }.each {
        def out = new File(into, it.name)
        out.parentFile.mkdirs()
        out.bytes = zip.getInputStream(it).bytes
    }
}
def classes = { unpack(it, new File(target, 'classes')) { it.endsWith('.class') || it.endsWith('.kotlin_module') } }

project.properties['android.libs'].trim().split(/\s+/).each { line ->
    def (g, names, v) = line.split(':')
    names.split(',').each { a ->
        File file
        try { file = resolve("$g:$a:aar:$v") } catch (e) { file = resolve("$g:$a:$v") }
        def zip = new ZipFile(file)
        if (file.name.endsWith('.jar')) return classes(zip)
        def jar = File.createTempFile(a, '.jar')
        jar.bytes = zip.getInputStream(zip.getEntry('classes.jar')).bytes
        classes(new ZipFile(jar))
        def dir = new File(target, "aar-res/$a")
        unpack(zip, dir) { it.startsWith('res/') }
        packages << (zip.getInputStream(zip.getEntry('AndroidManifest.xml')).text =~ /package="([^"]+)"/)[0][1]
        // aapt v1 reads neither <id name=...> nor the newer android:lStar attribute
        if (dir.exists()) dir.eachFileRecurse { f ->
            if (f.name.endsWith('.xml')) f.text = f.text.replace('<id name=', '<item type="id" name=')
                    .readLines().findAll { !it.contains('android:lStar') }.join('\n')
        }
        if (dir.exists()) res += ['-S', "$dir/res"]
    }
}

def gen = new File(target, 'generated-sources/r')
gen.mkdirs()
def aapt = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', "$src/AndroidManifest.xml", '-A', "$src/assets",
            '-I', '/usr/share/android-framework-res/framework-res.apk', '-S', "$src/res"] + res +
        ['--extra-packages', packages.unique().join(':'), '-J', gen.path, '-F', "$target/resources.ap_"]
def proc = aapt.execute()
proc.waitForProcessOutput(System.out, System.err)
if (proc.exitValue()) throw new IllegalStateException('aapt failed')
project.addCompileSourceRoot(gen.path)
project.addCompileSourceRoot("$project.basedir/stubs")
