#!/usr/bin/env python3
"""android-res.py BASEDIR -- the Android steps Maven has no plugin for. maven-antrun-plugin runs it in
generate-sources, after maven-dependency-plugin copied every resolved AAR to BASEDIR/target/aars/*.aar.

 1. Each AAR's classes.jar (+ libs/*.jar) is unpacked into target/classes, so kotlinc, javac and surefire
    all see the library classes.
 2. Each AAR's res/ is copied to target/aapt/res/<aar>/ and rewritten for Debian's aapt 10, which knows
    framework resources up to API 29 only and the aapt1 XML dialect only (fix_values / fix_xml).
 3. The app's src/main/res is copied to target/aapt/app-res/ with the same rewrites, res/navigation*/
    moved to res/xml*/ (aapt 10 has no "navigation" type); the manifest is copied to
    target/aapt/AndroidManifest.xml with package= set (argument 2) and ${applicationId} replaced.
 4. aapt compiles app res + all AAR res into target/aapt/resources.ap_ (what Robolectric loads) and writes
    the symbol table target/aapt/R.txt.
 0. The source set: src/main/java and stubs/ are copied to target/sources, less the paths listed one a
    line in build-excludes.txt (blank lines and # comments aside); kotlinc and javac compile that copy.
 5. From that table, R.java is written to target/generated-sources/r for the app package (all symbols,
    final, plus R.navigation as an alias of R.xml) and for each AAR package (the symbols of its own R.txt).
"""
import io, os, re, shutil, subprocess, sys, zipfile
from collections import defaultdict

B = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
APP_PKG = sys.argv[2] if len(sys.argv) > 2 else None   # for a manifest without package= (AGP 7+ style)
T = os.path.join(B, 'target')
AARS, CLASSES = os.path.join(T, 'aars'), os.path.join(T, 'classes')
WORK, GEN = os.path.join(T, 'aapt'), os.path.join(T, 'generated-sources', 'r')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
SRC_MANIFEST = os.path.join(B, 'src', 'main', 'AndroidManifest.xml')
MANIFEST = os.path.join(WORK, 'AndroidManifest.xml')     # what aapt and Robolectric (test_config) read
MAX_API = 29  # Debian's aapt and android-framework-res are Android 10

SOURCES = os.path.join(T, 'sources')
for d in (WORK, GEN, SOURCES):
    shutil.rmtree(d, ignore_errors=True)

# 0: the source set
EXCLUDES = os.path.join(B, 'build-excludes.txt')
excluded = set()
if os.path.isfile(EXCLUDES):
    excluded = {l.strip() for l in open(EXCLUDES, encoding='utf-8') if l.strip() and not l.startswith('#')}
for top in ('src/main/java', 'stubs'):
    for root, _, files in os.walk(os.path.join(B, top)):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), B)
            if rel not in excluded:
                out = os.path.join(SOURCES, os.path.relpath(os.path.join(root, f), os.path.join(B, top)))
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copy2(os.path.join(root, f), out)
os.makedirs(CLASSES, exist_ok=True)
os.makedirs(GEN)

# public framework resources that aapt 10 knows: {('attr', 'textFontWeight'), ('color', 'white'), ...}
dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True, check=True).stdout
PUBLIC = set(re.findall(r'spec resource 0x\w+ android:(\w+)/(\w+): flags=0x4', dump))
ANDROID_XML_ATTR = re.compile(r'\s+android:(\w+)\s*=\s*"[^"]*"')      # android:x="..." in an XML tag
ANDROID_REF = re.compile(r'[@?]\*?android:(?:(\w+)/)?(\w+)')            # @android:color/x, ?android:attr/x
MACRO = re.compile(r'\s*<macro name="(\w+)">([^<]*)</macro>')
NEW_FRAMEWORK_ATTRS = set()   # android:x named in a declare-styleable but unknown to API 29


def known(kind, name):
    return (kind, name) in PUBLIC


def unknown_ref(text):
    return any(not known(t or 'attr', n) for t, n in ANDROID_REF.findall(text))


def inline_macros(xml, macros):
    """<macro name="x">V</macro> is aapt2 only: drop the definitions, put V where @macro/x is used."""
    return re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), MACRO.sub('', xml))


def forward_ids(xml):
    """aapt2 accepts @id/x before x is declared by @+id/x; aapt 10 wants @+id/x."""
    return re.sub(r'(?<![+:\w])@id/', '@+id/', xml)


def fix_values(xml):
    """values*.xml of an AAR (written for aapt2) -> aapt 10."""
    # a declare-styleable may name framework attrs but not (re)define them: drop format=
    xml = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', xml)
    xml = re.sub(r'<attr name="(android:\w+)" format="[^"]*"', r'<attr name="\1"', xml)
    # framework attrs newer than API 29 in a declare-styleable (android:lStar in androidx.core >= 1.7):
    # keep the slot under a private attr android_x, so the R.styleable index field keeps its name
    # (ColorStateListItem_android_lStar) and library code finds it; defined once in app-res/values.
    def new_attr(m):
        NEW_FRAMEWORK_ATTRS.add(m.group(1))
        return '<attr name="android_%s"' % m.group(1)
    xml = re.sub(r'<attr name="android:(\w+)"(?=\s*/>)',
                 lambda m: m.group(0) if known('attr', m.group(1)) else new_attr(m), xml)
    # <dimen name="x">30%</dimen> (aapt2 only) -> an item of type dimen, format fraction
    xml = re.sub(r'<dimen name="(\w+)">([-\d.]+%p?)</dimen>',
                 r'<item name="\1" type="dimen" format="fraction">\2</item>', xml)
    # <id name="x"/> (aapt2 only) -> <item type="id" name="x"/>
    xml = re.sub(r'<id name="(\w+)"\s*/>', r'<item type="id" name="\1"/>', xml)
    # style items that set, or point at, framework resources newer than API 29: dropped
    def item(m):
        name = m.group(1)
        ok = not (name.startswith('android:') and not known('attr', name[8:])) and not unknown_ref(m.group(2))
        return m.group(0) if ok else ''
    return re.sub(r'\s*<item name="([^"]+)"[^>]*>([^<]*)</item>', item, xml)


def fix_xml(xml):
    """layout/drawable/color/... XML of an AAR: drop android:x="..." unknown to API 29."""
    return ANDROID_XML_ATTR.sub(
        lambda m: m.group(0) if known('attr', m.group(1)) and not unknown_ref(m.group(0)) else '', xml)


def version_too_new(qualified_dir):
    v = re.search(r'-v(\d+)$', qualified_dir)
    return v is not None and int(v.group(1)) > MAX_API


def read_symbols(text):
    """R.txt lines -> {(kind, name): (javatype, value)} in file order."""
    out = {}
    for line in text.splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3])
    return out


# 1 + 2: AARs
res_args, lib_symbols = [], defaultdict(dict)   # package -> symbols of its R.txt
SKIP = re.compile(r'(.*/)?$|module-info\.class$|META-INF/versions/|META-INF/MANIFEST\.MF$|META-INF/[^/]+\.(SF|RSA|DSA)$')
for aar in sorted(f for f in os.listdir(AARS) if f.endswith('.aar')):
    name = aar[:-4]
    with zipfile.ZipFile(os.path.join(AARS, aar)) as z:
        entries = z.namelist()
        macros = {}
        for e in entries:
            if e.startswith('res/values') and e.endswith('.xml'):
                macros.update(MACRO.findall(z.read(e).decode('utf-8')))
        for e in entries:
            if e == 'classes.jar' or (e.startswith('libs/') and e.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(z.read(e))) as jar:
                    for c in jar.namelist():
                        if not SKIP.match(c):
                            jar.extract(c, CLASSES)
            elif e.startswith('res/') and not e.endswith('/'):
                qdir = e.split('/')[1]
                if version_too_new(qdir):      # values-v31, color-v31, ...: need API 30+ framework resources
                    continue
                data = z.read(e)
                if e.endswith('.xml'):
                    text = inline_macros(data.decode('utf-8'), macros)
                    text = fix_values(text) if qdir.startswith('values') else forward_ids(fix_xml(text))
                    data = text.encode('utf-8')
                out = os.path.join(WORK, 'res', name, e[4:])
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with open(out, 'wb') as f:
                    f.write(data)
        if 'R.txt' in entries and z.read('R.txt').strip():
            pkg = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode('utf-8')).group(1)
            lib_symbols[pkg].update(read_symbols(z.read('R.txt').decode('utf-8')))
    if os.path.isdir(os.path.join(WORK, 'res', name)):
        res_args += ['-S', os.path.join(WORK, 'res', name)]

# 3: the app's res
APPRES = os.path.join(WORK, 'app-res')
shutil.copytree(os.path.join(B, 'src', 'main', 'res'), APPRES)
nav_names = set()
for d in sorted(os.listdir(APPRES)):
    if d == 'navigation' or d.startswith('navigation-'):
        xml_dir = os.path.join(APPRES, 'xml' + d[len('navigation'):])
        os.makedirs(xml_dir, exist_ok=True)
        for f in os.listdir(os.path.join(APPRES, d)):
            nav_names.add(os.path.splitext(f)[0])
            shutil.move(os.path.join(APPRES, d, f), os.path.join(xml_dir, f))
        os.rmdir(os.path.join(APPRES, d))
app_macros = {}
for root, _, files in os.walk(APPRES):
    if os.path.basename(root).startswith('values'):
        for f in files:
            if f.endswith('.xml'):
                app_macros.update(MACRO.findall(open(os.path.join(root, f), encoding='utf-8').read()))
for d in sorted(os.listdir(APPRES)):
    if version_too_new(d):
        print('android-res: skipping app res/%s (aapt 10 knows framework resources up to API %d only)' % (d, MAX_API))
        shutil.rmtree(os.path.join(APPRES, d))
for root, _, files in os.walk(APPRES):
    for f in files:
        if f.endswith('.xml'):
            p = os.path.join(root, f)
            text = orig = open(p, encoding='utf-8').read()
            text = inline_macros(text.replace('@navigation/', '@xml/'), app_macros)
            text = fix_values(text) if os.path.basename(root).startswith('values') else forward_ids(fix_xml(text))
            if text != orig:
                open(p, 'w', encoding='utf-8').write(text)
manifest = open(SRC_MANIFEST, encoding='utf-8').read()
if APP_PKG and not re.search(r'<manifest\b[^>]*\bpackage=', manifest):
    manifest = re.sub(r'<manifest\b', '<manifest package="%s"' % APP_PKG, manifest, count=1)
app_pkg = re.search(r'<manifest\b[^>]*\bpackage="([^"]+)"', manifest).group(1)
manifest = fix_xml(manifest.replace('${applicationId}', app_pkg))
open(MANIFEST, 'w', encoding='utf-8').write(manifest)
if NEW_FRAMEWORK_ATTRS:
    os.makedirs(os.path.join(APPRES, 'values'), exist_ok=True)
    with open(os.path.join(APPRES, 'values', 'zz_aapt10_new_framework_attrs.xml'), 'w') as f:
        f.write('<resources>\n' + ''.join(
            '    <attr name="android_%s" format="reference|string|integer|float|boolean|color|dimension|fraction"/>\n'
            % a for a in sorted(NEW_FRAMEWORK_ATTRS)) + '</resources>\n')

# 4: aapt
os.makedirs(os.path.join(WORK, 'aapt-r'))
cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', MANIFEST, '-S', APPRES] + res_args + \
      ['-I', FRAMEWORK, '-F', os.path.join(WORK, 'resources.ap_'),
       '-m', '-J', os.path.join(WORK, 'aapt-r'), '--output-text-symbols', WORK]
if os.path.isdir(os.path.join(B, 'src', 'main', 'assets')):
    cmd += ['-A', os.path.join(B, 'src', 'main', 'assets')]
if subprocess.run(cmd).returncode:
    sys.exit('aapt failed: ' + ' '.join(cmd))

# 5: R.java files
table = read_symbols(open(os.path.join(WORK, 'R.txt'), encoding='utf-8').read())


def write_r(pkg, symbols, extra=''):
    by_kind = defaultdict(list)
    for (kind, name), (jtype, value) in symbols.items():
        by_kind[kind].append('        public static final %s %s = %s;\n' % (jtype, name, value))
    path = os.path.join(GEN, *pkg.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write('/* generated by android-res.py from aapt\'s R.txt */\npackage %s;\n\npublic final class R {\n' % pkg)
        for kind in sorted(by_kind):
            f.write('    public static final class %s {\n%s    }\n' % (kind, ''.join(by_kind[kind])))
        f.write(extra + '}\n')


nav = ''.join('        public static final int %s = R.xml.%s;\n' % (n, n) for n in sorted(nav_names))
write_r(app_pkg, table, '    public static final class navigation {\n%s    }\n' % nav if nav else '')
missing = 0
for pkg, symbols in sorted(lib_symbols.items()):
    if pkg == app_pkg:
        continue
    resolved = {}
    for key, (jtype, value) in symbols.items():
        if key in table:
            resolved[key] = table[key]
        else:                       # dropped by the filters above (e.g. a -v31-only resource): keep a value
            missing += 1
            resolved[key] = (jtype, '{ }' if jtype == 'int[]' else '0')
    write_r(pkg, resolved)
print('android-res: %d AAR res dirs, R.java for %s + %d AAR packages (%d library symbols not in the table);'
      ' API>29 framework attrs renamed: %s' % (len(res_args) // 2, app_pkg, len(lib_symbols), missing,
                                               ' '.join(sorted(NEW_FRAMEWORK_ATTRS)) or '-'))
