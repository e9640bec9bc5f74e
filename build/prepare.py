#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin in generate-sources).

1. target/srcroot: src/main/java less the files named in build/excluded-sources.txt (symbolic links).
2. Each AAR in target/aars: unzipped; its classes (and libs/*.jar) go into target/classes.
3. aapt makes R for the app's R packages and the libraries' packages, and target/resources.ap_.
4. target/test-classes/com/android/tools/test_config.properties tells Robolectric where they are.
"""
import os
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(BASE, 'target')
SRC = os.path.join(BASE, 'src', 'main', 'java')
MANIFEST = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
RES = os.path.join(BASE, 'src', 'main', 'res')
ASSETS = os.path.join(BASE, 'src', 'main', 'assets')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# R packages that the code imports besides the manifest's own
APP_R_PACKAGES = ['com.ixneren.genius.base', 'com.ixneren.genius.shh.book.detail', 'com.ixneren.pdflib.core']


def excluded():
    path = os.path.join(BASE, 'build', 'excluded-sources.txt')
    out = set()
    with open(path, encoding='utf-8') as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line:
                out.add(line)
    return out


def link_sources():
    root = os.path.join(TARGET, 'srcroot')
    shutil.rmtree(root, ignore_errors=True)
    skip = excluded()
    for folder, _, files in os.walk(SRC):
        for name in files:
            full = os.path.join(folder, name)
            rel = os.path.relpath(full, SRC)
            if rel in skip or any(rel.startswith(p) for p in skip if p.endswith('/')):
                continue
            dest = os.path.join(root, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(full, dest)


def unpack_test_aars():
    """AARs that only the tests use (Robolectric's): their classes go to target/test-classes."""
    aars = os.path.join(TARGET, 'test-aars')
    main = set(os.listdir(os.path.join(TARGET, 'aars'))) if os.path.isdir(os.path.join(TARGET, 'aars')) else set()
    classes = os.path.join(TARGET, 'test-classes')
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if name.endswith('.aar') and name not in main:
            with zipfile.ZipFile(os.path.join(aars, name)) as z:
                z.extract('classes.jar', os.path.join(TARGET, 'aar-test', name[:-4]))
            with zipfile.ZipFile(os.path.join(TARGET, 'aar-test', name[:-4], 'classes.jar')) as z:
                for entry in z.namelist():
                    if entry.endswith('.class'):
                        z.extract(entry, classes)


def unpack_aars():
    aars = os.path.join(TARGET, 'aars')
    classes = os.path.join(TARGET, 'classes')
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not name.endswith('.aar'):
            continue
        dest = os.path.join(TARGET, 'aar', name[:-4])
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(aars, name)) as z:
            z.extractall(dest)
        jars = [os.path.join(dest, 'classes.jar')]
        libs = os.path.join(dest, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if entry.endswith('.class') and not entry.startswith('META-INF/'):
                            z.extract(entry, classes)
        res = os.path.join(dest, 'res')
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
        manifest = os.path.join(dest, 'AndroidManifest.xml')
        if os.path.isfile(manifest):
            pkg = ET.parse(manifest).getroot().get('package')
            if pkg and pkg not in packages:
                packages.append(pkg)
    return res_dirs, packages


def run_aapt(res_dirs, packages):
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', gen, '-M', MANIFEST, '-S', RES]
    for res in res_dirs:
        cmd += ['-S', res]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    cmd += ['-I', FRAMEWORK, '-F', os.path.join(TARGET, 'resources.ap_'),
            '--extra-packages', ':'.join(APP_R_PACKAGES + packages)]
    subprocess.run(cmd, check=True)


def write_test_config():
    folder = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    package = ET.parse(MANIFEST).getroot().get('package')
    with open(os.path.join(folder, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'resources.ap_'))
        if os.path.isdir(ASSETS):
            f.write('android_merged_assets=%s\n' % ASSETS)
        f.write('android_custom_package=%s\n' % package)


def main():
    link_sources()
    run_aapt(*unpack_aars())
    unpack_test_aars()
    write_test_config()
    return 0


if __name__ == '__main__':
    sys.exit(main())
