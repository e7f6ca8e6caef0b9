#!/usr/bin/env python3
"""Copies the app's sources into the folder that the build compiles, leaving out those listed.

sources.py SRC OUT EXCLUDED_LIST
EXCLUDED_LIST names files relative to SRC, one a line ('#' starts a comment); '-' leaves out none.
"""
import os, shutil, sys

src, out, listing = sys.argv[1:4]
excluded = set()
if listing != '-':
    with open(listing) as f:
        excluded = {line.split('#')[0].strip() for line in f} - {''}
shutil.rmtree(out, ignore_errors=True)
for folder, _, files in os.walk(src):
    for name in files:
        rel = os.path.relpath(os.path.join(folder, name), src)
        if rel not in excluded:
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(folder, name), os.path.join(out, rel))
