#!/usr/bin/env python3
"""Keeps the build set: finds the largest set of the app's files that compiles on its own (no file in it uses a
file that fails) and writes the rest into pom.xml's exclude list, between the BUILD-SET markers.
Usage, from the project root after `mvn generate-sources` and `mvn dependency:build-classpath
-Dmdep.outputFile=target/cp.txt`: python3 build/buildset.py"""
import os, re, subprocess, sys, tempfile

ROOT = "src/main/java"
STUBS = ["stubs/charting", "stubs/itextpdf", "stubs/tooltip", "stubs/monthyearpicker"]
OLD_R = re.compile(r"com/melratix/sanmedley/R(\.\d+)?\.java$")


def sources(root):
    for d, _, fs in os.walk(root):
        for f in fs:
            if f.endswith(".java"):
                yield os.path.join(d, f)


def main():
    cp = [p for p in open("target/cp.txt").read().strip().split(":") if p and not p.endswith(".aar")]
    cp.append("target/classes")
    app = sorted(f for f in sources(ROOT) if not OLD_R.search(f))
    fixed = [f for s in STUBS + ["target/generated-sources/r"] for f in sources(s)]
    build = list(app)
    while True:
        with tempfile.TemporaryDirectory() as out:
            args = ["javac", "-J-Xmx6g", "-nowarn", "-proc:none", "-Xmaxerrs", "100000", "-encoding", "UTF-8",
                    "--release", "17", "-implicit:none", "-sourcepath", "", "-cp", ":".join(cp), "-d", out]
            listing = os.path.join(out, "files")
            open(listing, "w").write("\n".join(fixed + build))
            res = subprocess.run(args + ["@" + listing], capture_output=True, text=True)
        bad = {m.group(1) for m in re.finditer(r"^(\S+\.java):\d+: error", res.stderr, re.M)}
        bad = {os.path.relpath(b) for b in bad}
        if not bad:
            break
        if not bad & set(build):
            sys.exit("errors outside the app's files:\n" + res.stderr[-4000:])
        build = [f for f in build if f not in bad]
        print(f"{len(bad)} failing, {len(build)} left", file=sys.stderr)
    left_out = sorted(set(app) - set(build))
    # Maven reads "$$" in the pom as "$": a "?" stands for each "$" of a file name.
    lines = "".join(f"            <exclude>{os.path.relpath(f, ROOT).replace('$', '?')}</exclude>\n"
                    for f in left_out)
    pom = open("pom.xml").read()
    pom = re.sub(r"(<!-- BUILD-SET:.*?-->\n).*?(\s*<!-- END BUILD-SET -->)",
                 lambda m: m.group(1) + lines.rstrip("\n") + m.group(2), pom, flags=re.S)
    open("pom.xml", "w").write(pom)
    print(f"in the build: {len(build)} files; left out: {len(left_out)}")


main()
