#!/usr/bin/env python3
"""Writes res/values/public.xml and res/values/ids.xml: every resource that res/ (and Fresco drawee's res) defines is
pinned to the value the committed R classes give it, so that aapt's table agrees with the committed R.
Run from app/: python3 tools/pin_resources.py"""
import glob, os, re

R_FILES = ["src/main/java/tv/huan/huanlove2ndPhase/R.java", "src/main/java/huan/mianyang/hongniang/R.java"]
RES = "src/main/res"
EXTRA_RES = ["../aar/target/drawee-res/res"]

committed = {}
for path in R_FILES:
    kind = None
    for line in open(path, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r"\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", line)
        if m and kind != "styleable":
            committed.setdefault((kind, m.group(1)), int(m.group(2), 0))

defined, layout_ids, xml_names = set(), set(), {}
for res in [RES] + EXTRA_RES:
    for path in glob.glob(res + "/*/*"):
        folder = os.path.basename(os.path.dirname(path)).split("-")[0]
        name = os.path.basename(path).split(".")[0]
        text = open(path, encoding="utf-8", errors="ignore").read()
        if folder != "values":
            defined.add((folder, name))
            layout_ids.update(re.findall(r'"@\+id/(\w+)"', text))
            continue
        if name in ("public", "ids"):
            continue
        for tag, item in re.findall(r'<(string|color|dimen|style|attr|drawable|integer|bool|array|string-array)\s[^>]*?name="([\w.]+)"', text):
            key = ({"string-array": "array"}.get(tag, tag), item.replace(".", "_"))
            defined.add(key)
            xml_names[key] = item
        for item_type, item in re.findall(r'<item\s+type="(\w+)"\s+name="(\w+)"', text):
            defined.add((item_type, item))
ids = {("id", i) for i in layout_ids}
pinned = sorted((k for k in defined | ids if k in committed), key=lambda k: committed[k])
with open(RES + "/values/public.xml", "w", encoding="utf-8") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/pin_resources.py: each resource keeps the value of the committed R. -->\n<resources>\n')
    for kind, name in pinned:
        out.write('    <public type="%s" name="%s" id="0x%08x" />\n' % (kind, xml_names.get((kind, name), name), committed[(kind, name)]))
    out.write("</resources>\n")
with open(RES + "/values/ids.xml", "w", encoding="utf-8") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for kind, name in sorted(k for k in pinned if k[0] == "id"):
        out.write('    <item type="id" name="%s" />\n' % name)
    out.write("</resources>\n")
missing = sorted(k for k in defined | ids if k not in committed and k[0] != "id")
if missing:
    print("not in the committed R:", missing)
