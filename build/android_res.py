#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources).

Maven puts no AAR on a class path and knows no apklib, so this script:
- unpacks each AAR copied to target/aar/main (and target/aar/test) and puts its classes.jar and
  libs/*.jar into target/classes (target/test-classes), keeping its res for aapt;
- rewrites the viewpagerindicator apklib's Java sources from the old support library to AndroidX
  into target/generated-sources/vpi and keeps its res;
- runs aapt once over the app's and the libraries' res, writing R classes into
  target/generated-sources/r and the resource table into target/resources.ap_ (read by Robolectric).
Usage: android_res.py <target dir> <framework-res.apk>
"""
import glob, io, os, re, shutil, subprocess, sys, zipfile

target, framework = sys.argv[1], sys.argv[2]
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
unpacked = os.path.join(target, "aar", "unpacked")
res_dirs, packages = [], []


def unzip_jar(data, dest):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if not name.startswith("META-INF/"):
                jar.extract(name, dest)


def fix_ids(res):
    # Debian's aapt rejects <id name="x"/> in values files.
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        fixed = re.sub(r"<id name=", '<item type="id" name=', text)
        if fixed != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(fixed)


def manifest_package(path):
    with open(path, encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def add_aars(folder, classes, skip=()):
    for aar in sorted(glob.glob(os.path.join(target, "aar", folder, "*.aar"))):
        name = os.path.basename(aar)
        if name in skip:
            continue
        dest = os.path.join(unpacked, name[:-4])
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    unzip_jar(z.read(entry), classes)
        res = os.path.join(dest, "res")
        r_txt = os.path.join(dest, "R.txt")
        if os.path.isdir(res) and os.listdir(res):
            fix_ids(res)
            res_dirs.append(res)
        if os.path.isfile(r_txt) and os.path.getsize(r_txt) > 0:
            packages.append(manifest_package(os.path.join(dest, "AndroidManifest.xml")))


os.makedirs(unpacked, exist_ok=True)
add_aars("main", os.path.join(target, "classes"))
main_names = set(os.path.basename(p) for p in glob.glob(os.path.join(target, "aar", "main", "*.aar")))
add_aars("test", os.path.join(target, "test-classes"), main_names)

# viewpagerindicator: sources written for the support library's ViewPager, built here for AndroidX.
vpi_src = os.path.join(target, "generated-sources", "vpi")
shutil.rmtree(vpi_src, ignore_errors=True)
for apklib in glob.glob(os.path.join(target, "aar", "main", "*.apklib")):
    dest = os.path.join(unpacked, os.path.basename(apklib)[:-7])
    shutil.rmtree(dest, ignore_errors=True)
    with zipfile.ZipFile(apklib) as z:
        z.extractall(dest)
    for src in glob.glob(os.path.join(dest, "src", "**", "*.java"), recursive=True):
        with open(src, encoding="utf-8") as f:
            text = f.read()
        text = re.sub(r"android\.support\.v4\.view\.(ViewPager|PagerAdapter)\b", r"androidx.viewpager.widget.\1", text)
        text = re.sub(r"android\.support\.v4\.view\.", "androidx.core.view.", text)
        text = text.replace("import android.util.FloatMath;\n", "").replace("FloatMath.", "(float) Math.")
        text = text.replace("private boolean hasDividerBeforeChildAt", "protected boolean hasDividerBeforeChildAt")
        out = os.path.join(vpi_src, os.path.relpath(src, os.path.join(dest, "src")))
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, "w", encoding="utf-8") as f:
            f.write(text)
    res_dirs.append(os.path.join(dest, "res"))
    packages.append(manifest_package(os.path.join(dest, "AndroidManifest.xml")))

gen = os.path.join(target, "generated-sources", "r")
os.makedirs(gen, exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
       "-M", os.path.join(root, "src", "main", "AndroidManifest.xml"), "-I", framework,
       "-S", os.path.join(root, "src", "main", "res")]
for res in res_dirs:
    cmd += ["-S", res]
cmd += ["--extra-packages", ":".join(sorted(set(packages))), "-J", gen, "-F", os.path.join(target, "resources.ap_")]
subprocess.run(cmd, check=True)
