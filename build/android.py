#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin at generate-sources).

Unzips the AARs that maven-dependency-plugin copied (their classes onto the class
paths), copies and patches each library's res/ for Debian's aapt1, generates the
protobuf classes, runs aapt to make R and target/resources.ap_, compiles R into target/classes
(the first commit's R sources share its paths, so it can't be a source root), and writes the
test_config.properties that Robolectric reads.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unzip_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for name in names:
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                tmp = os.path.join(T, "tmp.jar")
                with open(tmp, "wb") as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(tmp) as j:
                    for e in j.namelist():
                        if e.endswith(".class") or (not e.endswith("/") and not e.startswith("META-INF/")):
                            j.extract(e, dest)
                os.remove(tmp)


def aar_package(z):
    manifest = z.read("AndroidManifest.xml").decode("utf-8")
    return re.search(r'package="([^"]+)"', manifest).group(1)


def qualifier_api(folder):
    m = re.search(r"-v(\d+)(?:-|$)", folder)
    return int(m.group(1)) if m else 0


def patch_values(text):
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr format="float" name="android_lStar"/>', text)
    text = re.sub(r'<item name="android:lStar">[^<]*</item>', "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text, macros


def patch_res(src, dest):
    """Copies one library's res/ to dest with the changes aapt1 needs."""
    macros = {}
    for folder in sorted(os.listdir(src)):
        if qualifier_api(folder) >= 30:
            continue
        for path in glob.glob(os.path.join(src, folder, "*")):
            out = os.path.join(dest, folder, os.path.basename(path))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not path.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            if folder.startswith("values"):
                text, found = patch_values(text)
                macros.update(found)
            else:
                text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
                text = text.replace('"@id/', '"@+id/')
            with open(out, "w", encoding="utf-8") as f:
                f.write(text)
    if macros:
        for path in glob.glob(os.path.join(dest, "*", "*.xml")):
            text = open(path, encoding="utf-8").read()
            new = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            if new != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(new)


def main():
    classes = os.path.join(T, "classes")
    test_classes = os.path.join(T, "test-classes")
    lib_res = os.path.join(T, "lib-res")
    shutil.rmtree(lib_res, ignore_errors=True)
    main_aars = sorted(glob.glob(os.path.join(T, "aar-files", "main", "*.aar")))
    main_names = {os.path.basename(a) for a in main_aars}
    res_dirs, packages = [], []
    for aar in main_aars:
        unzip_classes(aar, classes)
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            package = aar_package(z)
            has_res = any(n.startswith("res/") and not n.endswith("/") for n in names)
            r_txt = z.read("R.txt").strip() if "R.txt" in names else b""
            if has_res:
                raw = os.path.join(T, "aar", os.path.basename(aar)[:-4])
                shutil.rmtree(raw, ignore_errors=True)
                for n in names:
                    if n.startswith("res/"):
                        z.extract(n, raw)
                dest = os.path.join(lib_res, os.path.basename(aar)[:-4])
                patch_res(os.path.join(raw, "res"), dest)
                res_dirs.append(dest)
            if (has_res or r_txt) and package not in packages:
                packages.append(package)
    for aar in sorted(glob.glob(os.path.join(T, "aar-files", "all", "*.aar"))):
        if os.path.basename(aar) not in main_names:
            unzip_classes(aar, test_classes)

    proto_dir = os.path.join(ROOT, "src", "main", "proto")
    protos = sorted(glob.glob(os.path.join(proto_dir, "*.proto")))
    proto_out = os.path.join(T, "generated-sources", "proto")
    os.makedirs(proto_out, exist_ok=True)
    if protos:
        protoc = os.path.join(T, "protoc", "protoc.exe")
        os.chmod(protoc, 0o755)
        subprocess.run([protoc, "-I" + proto_dir, "--java_out=" + proto_out] + protos, check=True)

    r_out = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(r_out, ignore_errors=True)
    os.makedirs(r_out)
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    apk = os.path.join(T, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
           "-M", manifest, "-I", FRAMEWORK, "-S", os.path.join(ROOT, "src", "main", "res")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", r_out, "--extra-packages", ":".join(packages), "-F", apk]
    result = subprocess.run(cmd)
    if result.returncode:
        sys.exit(result.returncode)

    r_files = glob.glob(os.path.join(r_out, "**", "R.java"), recursive=True)
    subprocess.run(["javac", "-nowarn", "-d", classes] + r_files, check=True)

    config = os.path.join(test_classes, "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_custom_package=com.pelrerel.glasses.phone\n")


if __name__ == "__main__":
    main()
