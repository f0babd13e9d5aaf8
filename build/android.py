#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin at generate-sources).

1. Unpacks the AARs that maven-dependency-plugin copied into target/aars/{main,test}: their classes.jar and libs/*.jar
   go into target/classes (test AARs into target/test-classes); ARouter's classes get the three support-library
   names it calls rewritten to AndroidX (what Jetifier does).
2. Fixes each AAR's res/ for aapt v1 (ids, android: attributes in styleables, lStar, forward @id references).
3. Lays out target/included-src and target/included-test-src: every file of src/main/java and src/test/java except
   those named in excluded-sources.txt.
4. Lays out the APK's assets in target/assets: src/main/assets, and under pdfjs/ the PDF.js viewer from the webjar
   that maven-dependency-plugin copied into target/webjars (the viewer page, its scripts, styles, images, the
   character maps and the Chinese texts; no source maps, sample, debugger, scripting sandbox or other languages),
   its viewer.js letting the viewer, hosted at file://, open the server's documents.
5. Runs aapt once: R for the app's R packages and for each AAR with resources, and the resources APK that
   Robolectric reads (target/people.ap_) with those assets, named in
   target/test-classes/com/android/tools/test_config.properties.
usage: android.py <project dir> <local maven repository>
"""
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

ROOT = os.path.abspath(sys.argv[1])
TARGET = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src", "main", "java")
TEST_SRC = os.path.join(ROOT, "src", "test", "java")
RES = os.path.join(ROOT, "src", "main", "res")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
INCLUDED = os.path.join(TARGET, "included-src")
INCLUDED_TESTS = os.path.join(TARGET, "included-test-src")
R_OUT = os.path.join(TARGET, "generated-sources", "r")
AP = os.path.join(TARGET, "people.ap_")
ASSETS = os.path.join(TARGET, "assets")
PDFJS = re.compile(r"META-INF/resources/webjars/pdf-js/[^/]+/(LICENSE|build/pdf(\.worker)?\.js|web/viewer\.(html|js|css)"
                   r"|web/(images|cmaps)/[^/]+|web/locale/(locale\.properties|zh-CN/viewer\.properties))")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.jalrelor.people"

# support-library names that arouter-api and the sliding-up panel (sothree library-3.4.0) call, and their AndroidX homes
SUPPORT_TO_ANDROIDX = {
    b"android/support/v4/app/ActivityCompat": b"androidx/core/app/ActivityCompat",
    b"android/support/v4/app/ActivityOptionsCompat": b"androidx/core/app/ActivityOptionsCompat",
    b"android/support/v4/app/Fragment": b"androidx/fragment/app/Fragment",
    b"android/support/v4/view/MotionEventCompat": b"androidx/core/view/MotionEventCompat",
    b"android/support/v4/view/VelocityTrackerCompat": b"androidx/core/view/VelocityTrackerCompat",
    b"android/support/v4/view/ViewCompat": b"androidx/core/view/ViewCompat",
    b"android/support/v4/widget/ScrollerCompat": b"androidx/core/widget/ScrollerCompat",
    b"android/support/v7/widget/RecyclerView": b"androidx/recyclerview/widget/RecyclerView",
}
SUPPORT_RE = re.compile(b"(" + b"|".join(re.escape(k) for k in SUPPORT_TO_ANDROIDX) + rb")(?=;|$|\$)")
JETIFIED = ("arouter-api", "library-3.4.0")


def rewrite_class(data):
    """Rewrites the support-library names in a class file's constant pool."""
    count = struct.unpack(">H", data[8:10])[0]
    out = bytearray(data[:10])
    pos, i = 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = SUPPORT_RE.sub(lambda m: SUPPORT_TO_ANDROIDX[m.group(0)], data[pos + 3:pos + 3 + length])
            out += bytes([1]) + struct.pack(">H", len(text)) + text
            pos += 3 + length
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 16: 2, 19: 2, 20: 2, 9: 4, 10: 4, 11: 4, 12: 4, 17: 4,
                    18: 4, 15: 3}[tag]
            out += data[pos:pos + 1 + size]
            pos += 1 + size
            if tag in (5, 6):
                i += 1
        i += 1
    return bytes(out + data[pos:])


def extract_jar(jar, dest, jetify):
    with zipfile.ZipFile(jar) as z:
        for info in z.infolist():
            name = info.filename
            if info.is_dir() or (name.startswith("META-INF/") and not name.endswith(".kotlin_module")
                                 and not name.startswith("META-INF/services/")):
                continue
            data = z.read(info)
            if jetify and name.endswith(".class"):
                data = rewrite_class(data)
            path = os.path.join(dest, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(data)


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        return re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                      lambda a: re.sub(r'\s+format="[^"]*"', "", a.group(0)), m.group(0))
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
    return text.replace("android:lStar", "lStar")


def unpack_aars(kind, classes_dir, res_dirs, packages):
    folder = os.path.join(TARGET, "aars", kind)
    if not os.path.isdir(folder):
        return
    main = set(os.listdir(os.path.join(TARGET, "aars", "main"))) if kind != "main" else set()
    for aar in sorted(os.listdir(folder)):
        if not aar.endswith(".aar") or aar in main:
            continue
        name = aar[:-4]
        unpacked = os.path.join(TARGET, "aar", name)
        stamp = os.path.join(unpacked, ".done")
        if not os.path.exists(stamp):
            shutil.rmtree(unpacked, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(folder, aar)) as z:
                z.extractall(unpacked)
            res = os.path.join(unpacked, "res")
            if os.path.isdir(res):
                for dirpath, _, files in os.walk(res):
                    if os.path.basename(dirpath).startswith("layout"):
                        for f in files:
                            p = os.path.join(dirpath, f)
                            with open(p, encoding="utf-8") as fh:
                                text = fh.read()
                            with open(p, "w", encoding="utf-8") as fh:
                                fh.write(text.replace('"@id/', '"@+id/'))
                    if os.path.basename(dirpath).startswith("values"):
                        for f in files:
                            p = os.path.join(dirpath, f)
                            with open(p, encoding="utf-8") as fh:
                                text = fh.read()
                            with open(p, "w", encoding="utf-8") as fh:
                                fh.write(fix_values(text))
            open(stamp, "w").close()
        jars = [os.path.join(unpacked, "classes.jar")]
        libs = os.path.join(unpacked, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                extract_jar(jar, classes_dir, name.startswith(JETIFIED))
        if kind != "main":
            continue
        res = os.path.join(unpacked, "res")
        rtxt = os.path.join(unpacked, "R.txt")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            with open(os.path.join(unpacked, "AndroidManifest.xml"), encoding="utf-8") as fh:
                packages.add(re.search(r'package="([^"]+)"', fh.read()).group(1))


def layout_sources(src, included):
    excluded = set()
    listing = os.path.join(ROOT, "excluded-sources.txt")
    if os.path.exists(listing):
        with open(listing, encoding="utf-8") as fh:
            excluded = {l.strip() for l in fh if l.strip() and not l.startswith("#")}
    shutil.rmtree(included, ignore_errors=True)
    os.makedirs(included)
    kept = []
    for dirpath, _, files in os.walk(src):
        for f in files:
            path = os.path.join(dirpath, f)
            rel = os.path.relpath(path, ROOT)
            if rel in excluded or not f.endswith((".java", ".kt")):
                continue
            dest = os.path.join(included, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(path, dest)
            kept.append(path)
    return kept


def r_packages(files):
    """The R packages that the built sources name: imported, written out, or their own package's."""
    packages = set()
    committed = set()
    for path in files:
        with open(path, encoding="utf-8", errors="replace") as fh:
            text = fh.read()
        pkg = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
        pkg = pkg.group(1) if pkg else ""
        if os.path.basename(path) in ("R.java", "R.kt"):
            committed.add(pkg)
            continue
        packages.update(re.findall(r"^\s*import\s+([\w.]+)\.R\s*;?\s*$", text, re.M))
        packages.update(re.findall(r"\b((?:com|net|org|cn|me)(?:\.\w+)+)\.R\.\w+\.", text))
        if re.search(r"(?<![\w.])R\.(layout|id|string|color|drawable|mipmap|style|styleable|dimen|anim|array|"
                     r"raw|attr|xml|integer|bool|font|menu|animator|plurals|transition)\b", text) \
                and not re.search(r"^\s*import\s+[\w.]+\.R\s*;?\s*$", text, re.M):
            packages.add(pkg)
    return packages - committed - {APP_PACKAGE, "android"}


def lay_out_assets():
    shutil.rmtree(ASSETS, ignore_errors=True)
    shutil.copytree(os.path.join(ROOT, "src", "main", "assets"), ASSETS)
    jars = [j for j in os.listdir(os.path.join(TARGET, "webjars")) if j.startswith("pdf-js-")]
    with zipfile.ZipFile(os.path.join(TARGET, "webjars", jars[0])) as z:
        for name in z.namelist():
            m = PDFJS.fullmatch(name)
            if m:
                data = z.read(name)
                if m.group(1) == "web/viewer.js":
                    # the viewer lives at file:///android_asset, whose origin the WebView names "file://", and opens
                    # documents of the server: it may, as it may when its origin is "null"
                    fixed = data.replace(b'HOSTED_VIEWER_ORIGINS = ["null",', b'HOSTED_VIEWER_ORIGINS = ["null", "file://",')
                    assert fixed != data, "PDF.js viewer.js: no HOSTED_VIEWER_ORIGINS"
                    data = fixed
                path = os.path.join(ASSETS, "pdfjs", m.group(1))
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, "wb") as f:
                    f.write(data)


def main():
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    res_dirs, packages = [], set()
    unpack_aars("main", classes, res_dirs, packages)
    unpack_aars("test", test_classes, [], set())
    files = layout_sources(SRC, INCLUDED)
    layout_sources(TEST_SRC, INCLUDED_TESTS)
    packages |= r_packages(files)
    shutil.rmtree(R_OUT, ignore_errors=True)
    os.makedirs(R_OUT)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-S", RES]
    for res in res_dirs:
        cmd += ["-S", res]
    lay_out_assets()
    cmd += ["-A", ASSETS]
    cmd += ["-I", FRAMEWORK, "-J", R_OUT, "-F", AP, "--extra-packages", ":".join(sorted(packages))]
    subprocess.run(cmd, check=True)
    alias_lstar(R_OUT)
    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as fh:
        fh.write(f"android_merged_manifest={MANIFEST}\nandroid_resource_apk={AP}\n"
                 f"android_merged_assets={ASSETS}\nandroid_custom_package={APP_PACKAGE}\n")


def alias_lstar(r_out):
    """The libraries read styleable X_android_lStar; this aapt knows no android:lStar (renamed lStar above), so each
    X_lStar index also gets the name the libraries' classes ask for."""
    for dirpath, _, files in os.walk(r_out):
        for f in files:
            path = os.path.join(dirpath, f)
            with open(path, encoding="utf-8") as fh:
                text = fh.read()
            fixed = re.sub(r"(\n\s*public static (?:final )?int (\w+)_lStar\s*=\s*(\d+);)",
                           lambda m: m.group(1) if m.group(2) + "_android_lStar" in text
                           else m.group(1) + "\n        public static final int " + m.group(2) + "_android_lStar=" + m.group(3) + ";",
                           text)
            if fixed != text:
                with open(path, "w", encoding="utf-8") as fh:
                    fh.write(fixed)


if __name__ == "__main__":
    main()
