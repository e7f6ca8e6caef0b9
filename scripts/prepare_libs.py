#!/usr/bin/env python3
"""Unpacks the AARs that Maven resolved, for a build without the Android Gradle plugin.

prepare_libs.py AAR_DIR CLASSES_DIR RES_DIR
- classes.jar and libs/*.jar of every AAR go into CLASSES_DIR, one class directory that the
  app compiles and runs against (META-INF/*.kotlin_module renamed per AAR, META-INF/services joined);
- res/ and AndroidManifest.xml of every AAR go into RES_DIR/<aar>/, made readable for Debian's
  aapt 1 (which links against an API 29 framework), and RES_DIR/packages.txt lists their packages;
- assets/ of every AAR go into RES_DIR/<aar>/assets/, which the app's resources apk carries.
"""
import io, os, re, shutil, sys, zipfile

aar_dir, classes_dir, res_dir = sys.argv[1:4]
MAX_API = 29


def fix_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([0-9.]+%)</dimen>',
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    return text


def qualifier_api(folder):
    m = re.search(r'-v(\d+)$', folder)
    return int(m.group(1)) if m else 0


def unpack_jar(data, name):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            if entry.is_dir() or entry.filename.upper() == 'META-INF/MANIFEST.MF':
                continue
            target = entry.filename
            if target.startswith('META-INF/') and target.endswith('.kotlin_module'):
                target = 'META-INF/%s_%s' % (name, os.path.basename(target))
            path = os.path.join(classes_dir, target)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            content = jar.read(entry)
            if target.startswith('META-INF/services/') and os.path.exists(path):
                with open(path, 'ab') as f:
                    f.write(b'\n' + content)
            else:
                with open(path, 'wb') as f:
                    f.write(content)


packages = []
shutil.rmtree(classes_dir, ignore_errors=True)
os.makedirs(classes_dir)
shutil.rmtree(res_dir, ignore_errors=True)
os.makedirs(res_dir)
for aar in sorted(f for f in os.listdir(aar_dir) if f.endswith('.aar')):
    name = aar[:-4]
    out = os.path.join(res_dir, name)
    with zipfile.ZipFile(os.path.join(aar_dir, aar)) as z:
        for entry in z.infolist():
            n = entry.filename
            if entry.is_dir():
                continue
            if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                unpack_jar(z.read(entry), name + ('' if n == 'classes.jar' else '_' + os.path.basename(n)[:-4]))
            elif n == 'AndroidManifest.xml':
                os.makedirs(out, exist_ok=True)
                manifest = z.read(entry).decode('utf-8')
                with open(os.path.join(out, n), 'w') as f:
                    f.write(manifest)
                m = re.search(r'package="([^"]+)"', manifest)
                if m:
                    packages.append((name, m.group(1)))
            elif n.startswith('assets/'):
                path = os.path.join(out, n)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, 'wb') as f:
                    f.write(z.read(entry))
            elif n.startswith('res/') and n.count('/') == 2:
                folder = n.split('/')[1]
                if qualifier_api(folder) > MAX_API:
                    continue
                path = os.path.join(out, n)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                data = z.read(entry)
                if n.endswith('.xml'):
                    text = data.decode('utf-8')
                    if folder.startswith('values'):
                        text = fix_values(text)
                    else:
                        text = text.replace('"@id/', '"@+id/')
                    data = text.encode('utf-8')
                with open(path, 'wb') as f:
                    f.write(data)
with open(os.path.join(res_dir, 'packages.txt'), 'w') as f:
    for name, package in packages:
        has_res = os.path.isdir(os.path.join(res_dir, name, 'res'))
        f.write('%s %s %s\n' % (name, package, 'res' if has_res else '-'))
