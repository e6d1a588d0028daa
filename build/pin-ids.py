#!/usr/bin/env python3
"""Rewrites src/main/res/values/public.xml: every resource that the linked resources define under a
name that a checked-in R.java holds (com.syrofen.megobase, megoauth, megopush, com.velvodor.fenster)
gets that R.java's number. Run it from the project's root after a build (it needs target/aar-res)
whenever resources are added; the R id test fails while a pin is missing."""
import glob, os, re, shutil, subprocess, tempfile

CHECKED_IN = ['src/main/java/com/syrofen/megobase/R.java', 'src/main/java/com/syrofen/megoauth/R.java',
              'src/main/java/com/syrofen/megopush/R.java', 'src/main/java/com/velvodor/fenster/R.java']
PUBLIC = 'src/main/res/values/public.xml'


def r_entries(path):
    entries, kind = {}, None
    for line in open(path):
        m = re.search(r'final class (\w+)', line)
        if m:
            kind = m.group(1)
        m = re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if m and kind:
            entries[(kind, m.group(1))] = int(m.group(2), 0)
    return entries


wanted = {}
for path in CHECKED_IN:
    wanted.update(r_entries(path))

with tempfile.TemporaryDirectory() as tmp:
    shutil.copytree('src/main/res', tmp + '/res')
    os.remove(tmp + '/res/values/public.xml') if os.path.exists(tmp + '/res/values/public.xml') else None
    res = ['-S', tmp + '/res']
    for d in sorted(glob.glob('target/aar-res/*/res')):
        if os.listdir(d):
            res += ['-S', d]
    os.makedirs(tmp + '/gen')
    subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
                    *res, '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', tmp + '/gen'],
                   check=True)
    linked = {}
    for path in glob.glob(tmp + '/gen/**/R.java', recursive=True):
        linked.update(r_entries(path))

pins = sorted((k, wanted[k]) for k in linked if k in wanted)
with open(PUBLIC, 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by build/pin-ids.py: the numbers of the '
              'checked-in R.java files. -->\n<resources>\n')
    for (kind, name), _ in pins:
        if kind == 'id':
            out.write(f'    <item type="id" name="{name}"/>\n')
    for (kind, name), number in pins:
        out.write(f'    <public type="{kind}" name="{name}" id="0x{number:08x}"/>\n')
    out.write('</resources>\n')
print(f'{len(pins)} pinned')
