#!/usr/bin/env python3
"""Which files of src/main/java can come into the build: a file whose imports all resolve (to a class of the
class path, a class of the tree, or a package of either) and whose tree imports resolve to files that can come in.
(stubs/java counts as part of the tree: its classes are always built.)
Usage: tools/compilable.py CLASSPATH_FILE [--exclude-extra FILE]   (CLASSPATH_FILE: mvn dependency:build-classpath output)
Prints the files that stay out, one a line, with the first reason, to stdout as "path<TAB>reason".
"""
import os, re, sys, zipfile
root = 'src/main/java'
cp = open(sys.argv[1]).read().strip().split(':') + ['target/classes']
ext_classes, ext_pkgs = set(), set()
def add_cls(name):
    name = name[:-6].replace('/', '.').replace('$', '.')
    ext_classes.add(name)
    p = name.rsplit('.', 1)[0]
    while p and p not in ext_pkgs:
        ext_pkgs.add(p); p = p.rsplit('.', 1)[0] if '.' in p else ''
for e in cp:
    if e.endswith('.jar') and os.path.isfile(e):
        with zipfile.ZipFile(e) as z:
            for n in z.namelist():
                if n.endswith('.class'): add_cls(n)
    elif os.path.isdir(e):
        for d, _, fs in os.walk(e):
            for f in fs:
                if f.endswith('.class'): add_cls(os.path.relpath(os.path.join(d, f), e))
for n in ['java','javax','kotlin','org.w3c','org.xml','org.json','dalvik','android']:
    pass
jdk = '/usr/lib/jvm/java-17-openjdk-amd64/jmods'
import subprocess
for line in subprocess.run(['bash','-c','jimage list /usr/lib/jvm/java-17-openjdk-*/lib/modules 2>/dev/null | grep -E "\\.class$"'],capture_output=True,text=True).stdout.split():
    add_cls(line.strip())
PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)
IMP = re.compile(r'^\s*import\s+(static\s+)?([\w.`]+)(\.\*)?(\s+as\s+\w+)?\s*;?\s*$', re.M)
DECL = re.compile(r'^(?:[\w@() ]*\s)?(?:class|interface|object|enum|@interface|typealias)\s+(\w+)', re.M)
FUN = re.compile(r'^(?:[\w@ ]*\s)?(?:fun|val|var|const val)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)', re.M)
files = {}
tree_classes = {}   # fqcn -> file
tree_members = {}   # pkg.member -> file (kotlin top-level)
tree_pkgs = set()
for top in (root, 'stubs/java'):
  for d, _, fs in os.walk(top):
    for f in fs:
        if not (f.endswith('.java') or f.endswith('.kt')): continue
        p = os.path.relpath(os.path.join(d, f), top)
        t = open(os.path.join(top, p), encoding='utf-8', errors='replace').read()
        m = PKG.search(t); pkg = m.group(1) if m else ''
        if top == root: files[p] = (pkg, t)
        else: p = 'stubs:' + p
        q = pkg
        while q: tree_pkgs.add(q); q = q.rsplit('.', 1)[0] if '.' in q else ''
        base = f.rsplit('.', 1)[0].split('.')[0]
        tree_classes.setdefault(pkg + '.' + base, []).append(p)
        for c in DECL.findall(t):
            tree_classes.setdefault(pkg + '.' + c, []).append(p)
        if f.endswith('.kt'):
            tree_classes.setdefault(pkg + '.' + base + 'Kt', []).append(p)
            for c in FUN.findall(t):
                tree_members.setdefault(pkg + '.' + c, []).append(p)
excluded = set()
if '--exclude-extra' in sys.argv:
    excluded |= {l.strip() for l in open(sys.argv[sys.argv.index('--exclude-extra') + 1]) if l.strip()}
reason = {p: 'listed' for p in excluded}
deps = {}
for p, (pkg, t) in files.items():
    ds = set()
    for st, name, star, alias in IMP.findall(t):
        name = name.replace('`', '')
        if star:
            if name in ext_pkgs or name in tree_pkgs or name in ext_classes or name in tree_classes: 
                if name in tree_classes: ds.update(tree_classes[name])
                continue
            reason.setdefault(p, 'import ' + name + '.*'); break
        if name in tree_classes:
            ds.update(tree_classes[name]); continue
        if name in ext_classes: continue
        if name in tree_members:
            ds.update(tree_members[name]); continue
        parent = name.rsplit('.', 1)[0]
        if parent in ext_classes: continue      # static import / nested / companion member
        if parent in tree_classes: ds.update(tree_classes[parent]); continue
        if p.endswith('.kt') and parent in ext_pkgs: continue  # kotlin top-level fun (MainScope() too)
        reason.setdefault(p, 'import ' + name); break
    deps[p] = ds
changed = True
while changed:
    changed = False
    for p, ds in deps.items():
        if p in reason: continue
        for d in ds:
            if d in reason and d != p:
                reason[p] = 'needs ' + d; changed = True; break
for p in sorted(reason):
    print(p + '\t' + reason[p])
