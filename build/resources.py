#!/usr/bin/env python3
"""Links the app's resources with its libraries' and writes the R classes.

Usage (run by the app module's build from the project root): build/resources.py <app target dir>

1. Each AAR's res/ (unpacked by android-libs) is copied to <target>/lib-res/<aar>/ with the rewrites that
   Debian's aapt 10, linking against API 29's framework-res.apk, needs (see BUILD notes in README).
2. aapt links src/main/AndroidManifest.xml, src/main/res and the libraries' res into
   <target>/resources.ap_ (the resource apk that Robolectric reads) and the app's R.java.
3. An R class for each library package, from the AAR's own R.txt with the linked values, and one for
   each R package that the code imports, holding the symbols that the code names.
4. com/android/tools/test_config.properties for Robolectric.
"""
import glob, os, re, subprocess, sys, zipfile

ROOT = os.getcwd()
TARGET = os.path.abspath(sys.argv[1])
AAR_RES = os.path.join(ROOT, 'android-libs', 'target', 'aar-res')
APP_RES = os.path.join(ROOT, 'src', 'main', 'res')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
SOURCES = [os.path.join(ROOT, 'src', 'main', 'java'), os.path.join(ROOT, 'stubs')]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.cytario.tourmalet'
LIB_RES = os.path.join(TARGET, 'lib-res')
GEN = os.path.join(TARGET, 'generated-sources', 'r')
SYMBOLS = os.path.join(TARGET, 'r-symbols')
MAX_API = 29


def read(p):
    with open(p, encoding='utf-8') as f:
        return f.read()


def write(p, s):
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, 'w', encoding='utf-8') as f:
        f.write(s)


def api_of(folder):
    m = re.search(r'-v(\d+)(?:-|$)', folder)
    return int(m.group(1)) if m else 0


# ------------------------------------------------------------------ library res, rewritten for aapt 10


def rewrite_values(text, macros):
    text = re.sub(r'<macro\b[^>]*>.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<macro\b[^>]*/>', '', text)
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    # dimens that aapt 10 reads only as typed items: fractions and plain numbers
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[\d.]+%)\s*</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[\d.]+)\s*</dimen>',
                  r'<item type="dimen" format="float" name="\1">\2</item>', text)
    text = re.sub(r'\s*<item\s+name="android:lStar"[^>]*>[^<]*</item>', '', text)
    text = re.sub(r'\s*<attr\s+name="android:lStar"\s*/>', '', text)

    def styleable(m):
        seen, out = set(), []
        for line in re.split(r'(?=<attr\b)', m.group(2)):
            a = re.match(r'<attr\s+(?:format="[^"]*"\s+)?name="([^"]+)"', line)
            if a:
                if a.group(1) in seen:
                    # a repeated attr, with its body if it has one
                    line = re.sub(r'^<attr\b[^>]*?(/>|>.*?</attr>)', '', line, flags=re.S)
                seen.add(a.group(1))
                if a.group(1).startswith('android:'):
                    line = re.sub(r'^<attr\s+format="[^"]*"\s+', '<attr ', line)
                    line = re.sub(r'^(<attr\s+name="[^"]+")\s+format="[^"]*"', r'\1', line)
            out.append(line)
        return m.group(1) + ''.join(out) + m.group(3)

    text = re.sub(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', styleable, text, flags=re.S)
    return text


def rewrite_xml(text):
    text = re.sub(r'"@id/', '"@+id/', text)
    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
    return text


def copy_library_res(aar_dir, out_dir, dropped_styles):
    res = os.path.join(aar_dir, 'res')
    macros = {}
    for p in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', read(p), flags=re.S):
            macros[m.group(1)] = m.group(2).strip()
    count = 0
    for folder in sorted(os.listdir(res)) if os.path.isdir(res) else []:
        if api_of(folder) > MAX_API:
            continue
        for name in os.listdir(os.path.join(res, folder)):
            src = os.path.join(res, folder, name)
            dst = os.path.join(out_dir, folder, name)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            if name.endswith('.xml'):
                text = read(src)
                if folder.startswith('values'):
                    text = rewrite_values(text, macros)
                    for style in dropped_styles:
                        text = re.sub(r'<style\s+name="%s"[^>]*?(/>|>.*?</style>)' % re.escape(style), '', text,
                                      flags=re.S)
                else:
                    text = rewrite_xml(text)
                write(dst, text)
            else:
                with open(src, 'rb') as i, open(dst, 'wb') as o:
                    o.write(i.read())
            count += 1
    return count


def package_of(aar_dir):
    m = re.search(r'package="([^"]+)"', read(os.path.join(aar_dir, 'AndroidManifest.xml')))
    return m.group(1)


# ------------------------------------------------------------------ R.txt
def parse_rtxt(p):
    """-> {(type, name): value}; value is an int, or a list of ints for int[]"""
    out = {}
    if not os.path.exists(p):
        return out
    for line in read(p).splitlines():
        parts = line.split(' ', 3)
        if len(parts) < 4:
            continue
        kind, typ, name, value = parts
        if kind == 'int[]':
            nums = re.findall(r'0x[0-9a-fA-F]+|\d+', value)
            out[(typ, name)] = [int(n, 0) for n in nums]
        else:
            out[(typ, name)] = int(value, 0)
    return out


def android_attrs():
    """android.R.attr from android-all (newer than the framework-res.apk that aapt links against)."""
    cache = os.path.join(TARGET, 'android-attrs.txt')
    if not os.path.exists(cache):
        jar = glob.glob(os.path.expanduser('~/.m2/repository/org/robolectric/android-all/*/android-all-*.jar'))
        jar = [j for j in jar if '15-robolectric-14663667-2' in j][0]
        out = subprocess.run(['javap', '-cp', jar, '-constants', 'android.R$attr'], capture_output=True,
                             text=True, check=True).stdout
        write(cache, out)
    return {m.group(1): int(m.group(2)) for m in
            re.finditer(r'int (\w+) = (-?\d+);', read(cache))}


def java_r(package, symbols):
    """symbols: {(type, name): value} -> source of package.R"""
    by_type = {}
    for (typ, name), value in symbols.items():
        by_type.setdefault(typ, []).append((name, value))
    lines = ['/* Generated by build/resources.py. */', 'package %s;' % package, '',
             'public final class R {']
    for typ in sorted(by_type):
        lines.append('  public static final class %s {' % typ)
        for name, value in sorted(by_type[typ]):
            if isinstance(value, list):
                lines.append('    public static final int[] %s = { %s };' % (name, ', '.join('0x%08x' % v for v in value)))
            else:
                lines.append('    public static final int %s = 0x%08x;' % (name, value & 0xffffffff))
        lines.append('  }')
    lines.append('}')
    return '\n'.join(lines) + '\n'


def library_r(lib_symbols, linked, android):
    out = {}
    children = {}
    for (typ, name), value in lib_symbols.items():
        if typ != 'styleable' or isinstance(value, list):
            continue
        children[name] = value
    for (typ, name), value in lib_symbols.items():
        if typ == 'styleable':
            continue
        out[(typ, name)] = linked.get((typ, name), 0)
    for (typ, name), value in lib_symbols.items():
        if typ != 'styleable' or not isinstance(value, list):
            continue
        kids = [c for c in children if c.startswith(name + '_') and lib_symbols.get(('styleable', c)) is not None
                and lib_symbols[('styleable', c)] < len(value)]
        # a child belongs to the longest styleable name that prefixes it
        ids = []
        for c in kids:
            attr = c[len(name) + 1:]
            if attr.startswith('android_'):
                aid = android.get(attr[len('android_'):], 0)
            else:
                aid = linked.get(('attr', attr), 0)
            ids.append((aid, c))
        ids.sort()
        out[('styleable', name)] = [i for i, _ in ids]
        for index, (_, c) in enumerate(ids):
            out[('styleable', c)] = index
    return out


def referenced_symbols():
    refs = set()
    pattern = re.compile(r'\bR\.(\w+)\.(\w+)')
    packages = set()
    imp = re.compile(r'^import\s+([\w.]+)\.R(?:\.\w+)?;?\s*$', re.M)
    pkg = re.compile(r'^package\s+([\w.]+)', re.M)
    for base in SOURCES:
        for dirpath, _, files in os.walk(base):
            for f in files:
                if not f.endswith(('.kt', '.java')):
                    continue
                text = read(os.path.join(dirpath, f))
                found = pattern.findall(text)
                refs.update(found)
                imports = imp.findall(text)
                packages.update(imports)
                if found and not imports:
                    m = pkg.search(text)
                    if m:
                        packages.add(m.group(1))
                for m in re.finditer(r'\b((?:[a-z]\w*\.)+)R\.(\w+)\.(\w+)', text):
                    packages.add(m.group(1)[:-1])
                    refs.add((m.group(2), m.group(3)))
    return refs, packages


def main():
    libs = []
    dropped = set(filter(None, read(os.path.join(ROOT, 'build', 'dropped-styles.txt')).split()))
    for aar_dir in sorted(glob.glob(os.path.join(AAR_RES, '*'))):
        if not os.path.exists(os.path.join(aar_dir, 'AndroidManifest.xml')):
            continue
        name = os.path.basename(aar_dir)
        out = os.path.join(LIB_RES, name)
        if os.path.isdir(out):
            subprocess.run(['rm', '-rf', out], check=True)
        n = copy_library_res(aar_dir, out, dropped)
        libs.append((name, package_of(aar_dir), out if n else None, os.path.join(aar_dir, 'R.txt')))
    os.makedirs(SYMBOLS, exist_ok=True)
    subprocess.run(['rm', '-rf', GEN], check=True)
    os.makedirs(GEN, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK, '-J', GEN, '--output-text-symbols', SYMBOLS,
           '-F', os.path.join(TARGET, 'resources.ap_')]
    if os.path.isdir(APP_RES):
        cmd += ['-S', APP_RES]
    for _, _, res, _ in libs:
        if res:
            cmd += ['-S', res]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')
    linked = parse_rtxt(os.path.join(SYMBOLS, 'R.txt'))
    android = android_attrs()
    done = {APP_PACKAGE}
    for name, package, _, rtxt in libs:
        if package in done:
            continue
        done.add(package)
        symbols = library_r(parse_rtxt(rtxt), linked, android)
        if symbols:
            write(os.path.join(GEN, *package.split('.'), 'R.java'), java_r(package, symbols))
    refs, packages = referenced_symbols()
    own = {k: linked[k] for k in refs if k in linked}
    for (typ, name) in refs:
        if typ == 'styleable' and (typ, name) in linked:
            for k, v in linked.items():
                if k[0] == 'styleable' and k[1].startswith(name + '_'):
                    own[k] = v
    for package in sorted(packages - done - {'android'}):
        write(os.path.join(GEN, *package.split('.'), 'R.java'), java_r(package, own))
    write(os.path.join(TARGET, 'generated-test-resources', 'com', 'android', 'tools', 'test_config.properties'),
          'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
          % (MANIFEST, os.path.join(TARGET, 'resources.ap_'), APP_PACKAGE))


if __name__ == '__main__':
    main()
