/*
 * Runs in the app module after aapt (gmavenplus, phase process-sources).
 * android-deps drops from the AAR resources the android: attributes that Debian's framework-res.apk
 * (API 29) does not know, e.g. android:lStar (API 31) in androidx.core's ColorStateListItem, or aapt
 * would fail. Library bytecode still reads R.styleable.ColorStateListItem_android_lStar, so this puts
 * those entries back into every generated R.java: the attribute id (from android.R$attr of the
 * android-all jar the app compiles against) goes into the styleable array at its sorted place, the
 * index fields of that styleable are renumbered, and the missing index field is added.
 */
def aarsDir = new File(project.properties['aars.dir'])
def genDir = new File(project.properties['aapt.gen'])
def list = new File(aarsDir, 'dropped-android-attrs.txt')
def entries = list.isFile() ? list.readLines().findAll { it.startsWith('styleable ') }.collect { it.split(' ') } : []
if (!entries) { log.info('patch-r: nothing to add'); return }
def allJar = project.artifacts.find { it.groupId == 'org.robolectric' && it.artifactId == 'android-all' }?.file
if (allJar == null) throw new IllegalStateException('patch-r: org.robolectric:android-all is not a dependency')
def loader = new URLClassLoader([allJar.toURI().toURL()] as URL[], (ClassLoader) null)
def attrClass = Class.forName('android.R$attr', false, loader)
int files = 0
genDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (f.name != 'R.java') return
    def t = f.getText('UTF-8'); def orig = t
    entries.each { e ->
        def styleable = e[1]; def attr = e[2].substring('android:'.length())
        int id = attrClass.getField(attr).getInt(null)
        def m = (t =~ /(?s)public static final int\[\] ${styleable} = \{(.*?)\};/)
        if (!m.find()) return
        List<Integer> old = m.group(1).split(',')*.trim().findAll { it }.collect { Integer.decode(it) }
        if (old.contains(id)) return
        List<Integer> now = (old + [id]).sort()
        int segStart = m.end()
        int next = t.indexOf('public static final int[] ', segStart)
        int segEnd = next < 0 ? t.length() : next
        def seg = t.substring(segStart, segEnd).replaceAll(/public static final int ${styleable}_(\w+) = (\d+);/) { all, n, idx ->
            "public static final int ${styleable}_${n} = ${now.indexOf(old[idx as int])};"
        }
        seg = "\n        public static final int ${styleable}_android_${attr} = ${now.indexOf(id)};" + seg
        def arr = "public static final int[] ${styleable} = {\n            " + now.collect { String.format('0x%08x', it) }.join(', ') + "\n        };"
        t = t.substring(0, m.start()) + arr + seg + t.substring(segEnd)
    }
    if (t != orig) { f.setText(t, 'UTF-8'); files++ }
}
log.info("patch-r: ${entries.collect { it[1] + '_' + it[2].replace(':', '_') }} added to $files R.java files")
