#!/usr/bin/env python3
"""What Maven can't do for an Android app, run at generate-sources (see pom.xml):
unpacks the AARs that maven-dependency-plugin copied, compiles src/main/res with Debian's aapt
(the app's res first, each AAR's filtered res as an overlay), writes the R classes of the AAR
packages with the app's ids, links the sources that build/sources.txt lists into target/sources,
and tells Robolectric where the compiled resources are."""
import os, re, shutil, struct, subprocess, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
APP_PACKAGE = 'com.bt.btserviceapp'
SKIPPED = r'META-INF/(MANIFEST\.MF|.*\.(SF|RSA)$|versions/)'
# Packages of the project's own libraries whose resources live in the app's res: their R classes
# hold the names their sources use, with the app's ids.
OWN_LIBRARY_PACKAGES = ['bt.com.advancedauthentication', 'com.calvevik.android.sdk.common']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def run(*cmd):
    subprocess.run(cmd, check=True)


def unpack(aar_dir, classes_dir):
    """Unzips each AAR once; its classes.jar and libs/*.jar go into classes_dir."""
    found = []
    for f in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
        if not f.endswith('.aar'):
            continue
        out = os.path.join(T, 'aar', f[:-4])
        if not os.path.exists(os.path.join(out, '.done')):
            shutil.rmtree(out, ignore_errors=True)
            os.makedirs(out)
            with zipfile.ZipFile(os.path.join(aar_dir, f)) as z:
                z.extractall(out)
            jars = [os.path.join(out, 'classes.jar')]
            if os.path.isdir(os.path.join(out, 'libs')):
                jars += [os.path.join(out, 'libs', j) for j in os.listdir(os.path.join(out, 'libs'))]
            for jar in filter(os.path.exists, jars):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes_dir, [n for n in z.namelist() if not re.match(SKIPPED, n)])
            open(os.path.join(out, '.done'), 'w').close()
        found.append(out)
    return found


# play-services-measurement-impl is R8 output for ART: a class reads a protected field of a common
# superclass (other package) through a sibling class's field reference. HotSpot refuses that
# (VerifyError "Bad access to protected data in getfield"; IllegalAccessError with verification off),
# so its protected members are made public (same code, wider access).
ART_ONLY_PACKAGES = ['com/google/android/gms/measurement', 'com/google/android/gms/internal/measurement']


def publicize(path):
    """Turns ACC_PROTECTED into ACC_PUBLIC on the fields and methods of one class file, in place."""
    b = bytearray(open(path, 'rb').read())
    n, i, k = struct.unpack_from('>H', b, 8)[0], 10, 1
    while k < n:
        t = b[i]
        if t == 1:
            i += 3 + struct.unpack_from('>H', b, i + 1)[0]
        elif t in (5, 6):
            i, k = i + 9, k + 1
        elif t in (7, 8, 16, 19, 20):
            i += 3
        elif t == 15:
            i += 4
        else:  # 3, 4, 9, 10, 11, 12, 17, 18
            i += 5
        k += 1
    i += 6
    i += 2 + 2 * struct.unpack_from('>H', b, i)[0]
    changed = False
    for _ in range(2):  # fields, then methods
        count = struct.unpack_from('>H', b, i)[0]
        i += 2
        for _ in range(count):
            flags = struct.unpack_from('>H', b, i)[0]
            if flags & 0x0004:
                struct.pack_into('>H', b, i, (flags & ~0x0004) | 0x0001)
                changed = True
            attributes = struct.unpack_from('>H', b, i + 6)[0]
            i += 8
            for _ in range(attributes):
                i += 6 + struct.unpack_from('>I', b, i + 2)[0]
    if changed:
        open(path, 'wb').write(b)


def api_level(folder):
    m = re.search(r'-v(\d+)(-|$)', folder)
    return int(m.group(1)) if m else 0


def filter_res(src, dst):
    """Copies an AAR's res, mended so that aapt v1 takes it (ANDROID.md, "Resources")."""
    shutil.rmtree(dst, ignore_errors=True)
    macros = {}
    for folder in sorted(os.listdir(src)):
        if api_level(folder) >= 30:
            continue
        for name in os.listdir(os.path.join(src, folder)):
            if name.endswith('.xml') and folder.startswith('values'):
                text = open(os.path.join(src, folder, name), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
    for folder in sorted(os.listdir(src)):
        if api_level(folder) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder))
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            if not name.endswith('.xml'):
                shutil.copy(path, os.path.join(dst, folder, name))
                continue
            text = open(path, encoding='utf-8').read()
            if folder.startswith('values'):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
                text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
                text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            else:
                text = text.replace('"@id/', '"@+id/')
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
            open(os.path.join(dst, folder, name), 'w', encoding='utf-8').write(text)


def read_symbols(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { ... }'."""
    symbols = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_library_r(aars, app_symbols, out_dir):
    """R classes for the AAR packages, each from its R.txt, with the ids of the app's resource table."""
    packages = {}
    for aar in aars:
        manifest, rtxt = os.path.join(aar, 'AndroidManifest.xml'), os.path.join(aar, 'R.txt')
        if not (os.path.exists(manifest) and os.path.exists(rtxt)):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
        if package == APP_PACKAGE:
            continue
        packages.setdefault(package, set()).update(read_symbols(rtxt).keys())
    for package, keys in packages.items():
        if not keys:
            continue
        by_type = {}
        for rtype, name in sorted(keys):
            value = app_symbols.get((rtype, name))
            if value is None and name.endswith('_android_lStar'):
                value = app_symbols.get((rtype, name[:-len('_android_lStar')] + '_lStar'))
            if value is None:
                value = ('int', '0')
            java_type = 'int[]' if value[0] == 'int[]' else 'int'
            by_type.setdefault(rtype, []).append('    public static final %s %s = %s;' % (
                java_type, name, value[1].replace('{', 'new int[] {') if java_type == 'int[]' else value[1]))
        path = os.path.join(out_dir, *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w', encoding='utf-8') as f:
            f.write('package %s;\n\npublic final class R {\n' % package)
            for rtype, fields in sorted(by_type.items()):
                f.write('  public static final class %s {\n%s\n  }\n' % (rtype, '\n'.join(fields)))
            f.write('}\n')


def write_own_library_r(sources_dir, app_symbols, out_dir):
    """R classes of OWN_LIBRARY_PACKAGES, with the R.<type>.<name> that the linked sources of that
    package (or importing its R) use."""
    used = {p: set() for p in OWN_LIBRARY_PACKAGES}
    for folder, _, files in os.walk(sources_dir):
        for name in files:
            text = open(os.path.join(folder, name), encoding='utf-8').read()
            m = re.search(r'^package\s+([\w.]+)', text, re.M)
            for package in OWN_LIBRARY_PACKAGES:
                if (m and m.group(1) == package) or re.search(r'^import\s+%s\.R\b' % re.escape(package), text, re.M):
                    used[package].update(re.findall(r'(?<![\w.])R\.(\w+)\.(\w+)', text))
    for package, keys in used.items():
        fields = {}
        for rtype, name in sorted(keys):
            if (rtype, name) in app_symbols:
                java_type, value = app_symbols[(rtype, name)]
                fields.setdefault(rtype, []).append('    public static final %s %s = %s;' % (
                    java_type, name, value.replace('{', 'new int[] {') if java_type == 'int[]' else value))
        path = os.path.join(out_dir, *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w', encoding='utf-8') as f:
            f.write('package %s;\n\npublic final class R {\n' % package)
            for rtype, lines in sorted(fields.items()):
                f.write('  public static final class %s {\n%s\n  }\n' % (rtype, '\n'.join(lines)))
            f.write('}\n')


def link_sources(list_file, src_root, out_dir):
    """Links into out_dir the files under the folders and files the list names; '-path' leaves one out."""
    included, excluded = [], []
    for line in open(list_file, encoding='utf-8'):
        line = line.split('#')[0].strip()
        if line:
            (excluded if line.startswith('-') else included).append(line.lstrip('-').strip().rstrip('/'))
    def listed(rel, entries):
        return any(e in ('.', rel) or rel.startswith(e + '/') for e in entries)
    shutil.rmtree(out_dir, ignore_errors=True)
    count = 0
    for folder, _, files in os.walk(src_root):
        for name in files:
            if not (name.endswith('.java') or name.endswith('.kt')):
                continue
            rel = os.path.relpath(os.path.join(folder, name), src_root)
            if listed(rel, included) and not listed(rel, excluded):
                target = os.path.join(out_dir, rel)
                os.makedirs(os.path.dirname(target), exist_ok=True)
                os.symlink(os.path.join(folder, name), target)
                count += 1
    print('build/prepare.py: %d source files in the build' % count)


def prune_classes(classes_dir, aars):
    """Leaves in classes_dir only what the AARs put there: the app's classes of the last build go, so
    that kapt (which reads target/classes) doesn't take last build's generated classes (Hilt's
    processed-root markers, Dagger factories) for done work and skip generating them."""
    keep = set()
    for aar in aars:
        jars = [os.path.join(aar, 'classes.jar')]
        if os.path.isdir(os.path.join(aar, 'libs')):
            jars += [os.path.join(aar, 'libs', j) for j in os.listdir(os.path.join(aar, 'libs'))]
        for jar in filter(os.path.exists, jars):
            with zipfile.ZipFile(jar) as z:
                keep.update(os.path.normpath(n) for n in z.namelist() if not n.endswith('/'))
    for folder, _, files in os.walk(classes_dir):
        for name in files:
            path = os.path.join(folder, name)
            if os.path.relpath(path, classes_dir) not in keep:
                os.remove(path)


def main():
    os.makedirs(os.path.join(T, 'classes'), exist_ok=True)
    os.makedirs(os.path.join(T, 'test-classes'), exist_ok=True)
    main_aars = unpack(os.path.join(T, 'aars', 'main'), os.path.join(T, 'classes'))
    prune_classes(os.path.join(T, 'classes'), main_aars)
    for package in ART_ONLY_PACKAGES:
        for folder, _, files in os.walk(os.path.join(T, 'classes', package)):
            for name in files:
                if name.endswith('.class'):
                    publicize(os.path.join(folder, name))
    all_dir = os.path.join(T, 'aars', 'all')
    main_names = set(os.listdir(os.path.join(T, 'aars', 'main')))
    test_dir = os.path.join(T, 'aars', 'test')
    os.makedirs(test_dir, exist_ok=True)
    for f in os.listdir(all_dir):
        if f not in main_names:
            shutil.copy(os.path.join(all_dir, f), test_dir)
    unpack(test_dir, os.path.join(T, 'test-classes'))

    overlays = []
    for aar in main_aars:
        if os.path.isdir(os.path.join(aar, 'res')) and os.listdir(os.path.join(aar, 'res')):
            dst = os.path.join(T, 'aar-res', os.path.basename(aar))
            filter_res(os.path.join(aar, 'res'), dst)
            overlays += ['-S', dst]
    r_dir = os.path.join(T, 'generated-sources', 'r')
    symbols_dir = os.path.join(T, 'r-txt')
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    os.makedirs(symbols_dir, exist_ok=True)
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    run('aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
        '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'), '-I', FRAMEWORK,
        '-S', os.path.join(ROOT, 'src', 'main', 'res'), *overlays,
        *(['-A', assets] if os.path.isdir(assets) else []),
        '-J', r_dir, '--custom-package', APP_PACKAGE, '--output-text-symbols', symbols_dir,
        '-F', os.path.join(T, 'resources.ap_'))
    app_symbols = read_symbols(os.path.join(symbols_dir, 'R.txt'))
    write_library_r(main_aars, app_symbols, r_dir)

    link_sources(os.path.join(ROOT, 'build', 'sources.txt'), os.path.join(ROOT, 'src', 'main', 'java'),
                 os.path.join(T, 'sources'))
    write_own_library_r(os.path.join(T, 'sources'), app_symbols, r_dir)

    config = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' % (
            os.path.join(T, 'resources.ap_'), os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
            APP_PACKAGE))


if __name__ == '__main__':
    main()
