#!/usr/bin/env python3
"""Copies src/main/java to <target>/src-main, less the files that build/kept-out.txt names.

kept-out.txt: one file a line, its path under src/main/java, then a tab and the reason it stays out.
Usage (run by the app module's build from the project root): build/sources.py <app target dir>
"""
import os, shutil, sys

ROOT = os.getcwd()
SRC = os.path.join(ROOT, 'src', 'main', 'java')
OUT = os.path.join(os.path.abspath(sys.argv[1]), 'src-main')
kept_out = set()
with open(os.path.join(ROOT, 'build', 'kept-out.txt'), encoding='utf-8') as f:
    for line in f:
        line = line.split('\t')[0].strip()
        if line and not line.startswith('#'):
            kept_out.add(line)
shutil.rmtree(OUT, ignore_errors=True)
for dirpath, _, files in os.walk(SRC):
    for name in files:
        rel = os.path.relpath(os.path.join(dirpath, name), SRC)
        if rel not in kept_out:
            os.makedirs(os.path.join(OUT, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(SRC, rel), os.path.join(OUT, rel))
