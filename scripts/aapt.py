#!/usr/bin/env python3
"""Links the app's resources with those of its libraries, as the Android build would.

aapt.py MANIFEST APP_RES LIBS_RES GEN_DIR APK FLAVOR
Runs Debian's aapt 1 against its API 29 framework: R.java for the app and for every library
package goes to GEN_DIR, the resources apk that Robolectric loads to APK; BuildConfig.java too.
"""
import os, subprocess, sys

manifest, app_res, libs_res, gen_dir, apk, flavor = sys.argv[1:7]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'

res_dirs, asset_dirs, packages = [app_res], [], []
with open(os.path.join(libs_res, 'packages.txt')) as f:
    for line in f:
        name, package, has_res = line.split()
        packages.append(package)
        if has_res == 'res':
            res_dirs.append(os.path.join(libs_res, name, 'res'))
        # A library's assets (libphonenumber's metadata) are read through the app's AssetManager.
        if os.path.isdir(os.path.join(libs_res, name, 'assets')):
            asset_dirs.append(os.path.join(libs_res, name, 'assets'))
os.makedirs(gen_dir, exist_ok=True)
os.makedirs(os.path.dirname(apk), exist_ok=True)
command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', FRAMEWORK,
           '-J', gen_dir, '-F', apk, '--extra-packages', ':'.join(sorted(set(packages)))]
for res in res_dirs:
    command += ['-S', res]
for assets in asset_dirs:
    command += ['-A', assets]
subprocess.run(command, check=True)

build_config = os.path.join(gen_dir, 'com', 'teldano', 'android', 'BuildConfig.java')
with open(build_config, 'w') as f:
    f.write('package com.teldano.android;\n\n'
            '/** What the Android build generates from the build type and flavour. */\n'
            'public final class BuildConfig {\n'
            '  public static final String APPLICATION_ID = "com.teldano.android";\n'
            '  public static final String FLAVOR = "%s";\n'
            '}\n' % flavor)
