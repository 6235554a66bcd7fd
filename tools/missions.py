#!/usr/bin/env python3
"""Makes src/main/resources/bin/ani/questvar.bin from missions.txt in the layout Mission.loadMissions reads."""
import os
import struct
import sys

HERE = os.path.dirname(os.path.abspath(__file__))
DIR = os.path.join(HERE, '..', 'src', 'main', 'resources', 'bin', 'ani')


def utf(s):
    # DataInput.readUTF: 2-byte length, then modified UTF-8 (NUL as C0 80, non-BMP as two surrogates)
    b = bytearray()
    data = s.encode('utf-16-be')
    for i in range(0, len(data), 2):
        c = (data[i] << 8) | data[i + 1]
        if 0 < c < 0x80:
            b.append(c)
        elif c < 0x800:
            b += bytes((0xC0 | c >> 6, 0x80 | c & 0x3F))
        else:
            b += bytes((0xE0 | c >> 12, 0x80 | c >> 6 & 0x3F, 0x80 | c & 0x3F))
    return struct.pack('>H', len(b)) + bytes(b)


def block(field, fmt):
    if field.strip() == '-':
        return b'\x00'
    v = [int(x) for x in field.split(',')]
    return b'\x01' + struct.pack(fmt, *v)


def main():
    rows = []
    with open(os.path.join(DIR, 'missions.txt'), encoding='utf-8') as f:
        for line in f:
            line = line.rstrip('\n')
            if not line.strip() or line.startswith('#'):
                continue
            p = line.split('|')
            if len(p) != 10:
                sys.exit('bad line: ' + line)
            out = struct.pack('>bb', int(p[0]), int(p[1]))
            out += b''.join(utf(s) for s in p[2:6])
            out += block(p[6], '>hbh') + block(p[7], '>hbh')
            out += block(p[8], '>hh') + block(p[9], '>hh')
            rows.append(out)
    with open(os.path.join(DIR, 'questvar.bin'), 'wb') as f:
        f.write(struct.pack('>h', len(rows)) + b''.join(rows))


if __name__ == '__main__':
    main()
