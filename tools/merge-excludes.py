#!/usr/bin/env python3
"""git merge driver for build-excludes/*.txt (see .gitattributes): a line stays only if neither side removed it;
lines added by either side stay. Register once: git config merge.excludes.driver 'python3 tools/merge-excludes.py %O %A %B'"""
import sys
base, ours, theirs = (set(l.rstrip('\n') for l in open(p) if l.strip()) for p in sys.argv[1:4])
keep = (base & ours & theirs) | (ours - base) | (theirs - base)
open(sys.argv[2], 'w').write(''.join(l + '\n' for l in sorted(keep)))
