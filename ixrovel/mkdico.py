#!/usr/bin/env python3
# Builds src/main/resources/ixrovel/dico/fr.bin, read by SpellChecker.loadDictionary, from a plain
# word list (Debian's wfrench: /usr/share/dict/french): one lower-case word a line, ISO-8859-15,
# each line led by '0'-'9' (keep 2-11 characters of the previous word) or 'A'-'Z' (keep 12-37).
import sys
src = sys.argv[1] if len(sys.argv) > 1 else "/usr/share/dict/french"
words, prev, out = set(), "", []
for w in open(src, encoding="utf-8"):
    w = w.strip().lower()
    try:
        if w and w[0].isalpha() and w.encode("iso-8859-15"): words.add(w)
    except UnicodeEncodeError:
        pass
for w in sorted(words):
    p = 0
    while p < min(len(w), len(prev), 37) and w[p] == prev[p]: p += 1
    out.append(w if p < 2 else (chr(48 + p - 2) if p < 12 else chr(65 + p - 12)) + w[p:])
    prev = w
open("src/main/resources/ixrovel/dico/fr.bin", "wb").write(("\n".join(out) + "\n").encode("iso-8859-15"))
