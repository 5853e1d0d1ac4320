#!/usr/bin/env python3
"""Writes values/public.xml into a copy of the app's res: every resource the app defines and the
first commit's R files name keeps the id those files give it (aapt honours <public>)."""
import os, re, sys
src, res, out = sys.argv[1], sys.argv[2], sys.argv[3]
field = re.compile(r'(?:final\s+static|static\s+final)\s+int\s+(\w+)\s*=\s*(0x7f[0-9a-fA-F]{6}|2131\d{6})\s*;')
ids = {}
for root, _, files in os.walk(src):
    for f in files:
        m = re.match(r'R(?:\$(\w+))?(?:\.2)?\.java$', f)
        if not m:
            continue
        kind, text = m.group(1), open(os.path.join(root, f), encoding='utf-8').read()
        if kind:
            parts = [(kind, text)]
        else:
            parts = re.findall(r'static final class (\w+) \{(.*?)\n    \}', text, re.S)
        for t, body in parts:
            for name, value in field.findall(body):
                ids[(t, name)] = int(value, 0)
defined = set()
value_tags = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'bool': 'bool',
              'integer': 'integer', 'plurals': 'plurals', 'string-array': 'array', 'integer-array': 'array',
              'array': 'array', 'attr': 'attr', 'drawable': 'drawable', 'fraction': 'fraction'}
for d in os.listdir(res):
    t = d.split('-')[0]
    for f in os.listdir(os.path.join(res, d)):
        p = os.path.join(res, d, f)
        text = open(p, encoding='utf-8', errors='replace').read() if f.endswith('.xml') else ''
        if t == 'values':
            for tag, name in re.findall(r'<([\w-]+)\s[^>]*?name="([\w.]+)"', text):
                if tag == 'item':
                    m = re.search(r'<item\s[^>]*?type="(\w+)"[^>]*?name="%s"|<item\s[^>]*?name="%s"[^>]*?type="(\w+)"' % (name, name), text)
                    if m:
                        defined.add((m.group(1) or m.group(2), name))
                elif tag in value_tags:
                    defined.add((value_tags[tag], name.replace('.', '_')))
        else:
            defined.add((t, f.split('.')[0]))
        for name in re.findall(r'@\+id/(\w+)', text):
            defined.add(('id', name))
os.makedirs(os.path.join(out, 'values'), exist_ok=True)
with open(os.path.join(out, 'values', 'public.xml'), 'w') as o:
    o.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (t, name) in sorted(defined):
        if (t, name) in ids:
            o.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (t, name, ids[(t, name)]))
    o.write('</resources>\n')
