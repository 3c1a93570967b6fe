#!/usr/bin/env python3
"""Writes placeholder resources for the R.<type>.<name> references of the built sources that no res folder holds.
Usage (from the project root): python3 tools/gen-res.py [SOURCE_DIR ...]   (default: target/filtered-src)
- layouts: from the view binding class that inflates the layout (its root type and each bound view's id and type);
  a binding that inflates into its parent (inflate(LayoutInflater, ViewGroup)) gets a <merge> root, a root typed only
  as a View that holds bound views a FrameLayout, a layout without a binding class a FrameLayout root; each carries
  the mark <!-- gen-res: placeholder layout -->, and --relayout rewrites the marked ones from their bindings;
  --add-missing adds to any existing layout (own ids and those of its includes) the bound views it lacks;
  --place places the views that nothing positions in any layout (see place())
  --words gives the views a user taps or types into their word, from the table WORDS (an id's longest run of words
  that it holds): a TextView or Button that a built source makes tappable (a click listener or @OnClick on its id or
  binding field) and that has no text gets android:text; an ItemLayout / GraphTextItemLayout row its ItemLeftText /
  ItemText; an EditText a hint (from its id, else its layout's name) and, if wrap_content, a width that fills its row;
  each word is a string of res/values with that word, else one of values/strings_words.xml
  --art gives missing art a plain placeholder that shows (see art_pass())
- values: strings (their name; router_path_a_b -> /a/b), colours (the value the name gives, see named_color(), else a readable hue), dimens (the number in the name),
  ids, integers, bools, arrays, plurals, styles, attrs and declare-styleables (format from the TypedArray getter)
- drawables and mipmaps: a small solid PNG each, in a colour from the name
Existing resources (src/main/res and the AARs' res) are kept; new ones go to files named gen_* (values/gen_<type>s[_SUFFIX].xml; --suffix PART).
"""
import os, re, sys, zlib, struct, hashlib, glob
RES = 'src/main/res'
args = sys.argv[1:]
SUFFIX = ''
if '--suffix' in args:
    i = args.index('--suffix'); SUFFIX = '_' + args[i + 1]; del args[i:i + 2]
RELAYOUT = '--relayout' in args
if RELAYOUT: args.remove('--relayout')
ADD_MISSING = '--add-missing' in args
if ADD_MISSING: args.remove('--add-missing')
PLACE = '--place' in args
if PLACE: args.remove('--place')
WORDS_PASS = '--words' in args
if WORDS_PASS: args.remove('--words')
ART_PASS = '--art' in args
if ART_PASS: args.remove('--art')
srcs = args or ['target/filtered-src']
files = []
for s in srcs:
    for d, _, fs in os.walk(s):
        files += [os.path.join(d, f) for f in fs if f.endswith(('.java', '.kt'))]
ref = re.compile(r'(?<!android\.)\bR\.(\w+)\.(\w+)')  # android.R.* is the framework's
need = {}
texts = {}
for f in files:
    t = open(f, encoding='utf-8', errors='replace').read(); texts[f] = t
    for typ, name in ref.findall(t):
        need.setdefault(typ, set()).add(name)
# what exists already: app res + AAR res
have = {}
def scan_res(d):
    for sub in os.listdir(d) if os.path.isdir(d) else []:
        base = sub.split('-')[0]
        for fn in os.listdir(os.path.join(d, sub)):
            p = os.path.join(d, sub, fn)
            if base == 'values':
                t = open(p, encoding='utf-8', errors='replace').read()
                for tag, n in re.findall(r'<(string-array|integer-array|declare-styleable|string|color|dimen|integer|bool|style|attr|array|plurals|item|fraction)\b[^>]*?\bname="([^"]+)"', t):
                    typ = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(tag, tag)
                    if tag == 'item':
                        m = re.search(r'<item\b[^>]*?name="' + re.escape(n) + r'"[^>]*?type="(\w+)"', t) or re.search(r'<item\b[^>]*?type="(\w+)"[^>]*?name="' + re.escape(n) + '"', t)
                        if not m: continue
                        typ = m.group(1)
                    have.setdefault(typ, set()).add(n.replace('.', '_').replace(':', '_'))
                    if typ == 'styleable':
                        m = re.search(r'<declare-styleable\s+name="' + re.escape(n) + r'"\s*>(.*?)</declare-styleable>', t, re.S)
                        if m:
                            for a in re.findall(r'<attr\s+name="([^"]+)"', m.group(1)):
                                have['styleable'].add(n + '_' + a.replace(':', '_'))
                for n in re.findall(r'@\+id/(\w+)', t): have.setdefault('id', set()).add(n)
            else:
                have.setdefault(base, set()).add(fn.split('.')[0])
                if fn.endswith('.xml'):
                    t = open(p, encoding='utf-8', errors='replace').read()
                    for n in re.findall(r'@\+id/(\w+)', t): have.setdefault('id', set()).add(n)
scan_res(RES)
aar_attrs = set()
for d in glob.glob('target/aar/main/*/res'):
    scan_res(d)
    for p in glob.glob(d + '/values*/*.xml'):
        aar_attrs |= set(re.findall(r'<attr\s+name="(\w+)"\s+format', open(p, encoding='utf-8', errors='replace').read()))
        aar_attrs |= set(re.findall(r'<attr\s+format="[^"]*"\s+name="(\w+)"', open(p, encoding='utf-8', errors='replace').read()))
def missing(typ):
    return sorted(need.get(typ, set()) - have.get(typ, set()))
def hue(name, s=0.55, v=0.75):
    h = int(hashlib.md5(name.encode()).hexdigest()[:4], 16) / 65535.0
    i = int(h * 6); f = h * 6 - i; p = v * (1 - s); q = v * (1 - f * s); t = v * (1 - (1 - f) * s)
    r, g, b = [(v, t, p), (q, v, p), (p, v, t), (p, q, v), (t, p, v), (v, p, q)][i % 6]
    return int(r * 255), int(g * 255), int(b * 255)
def esc(s): return s.replace('&', '&amp;').replace('<', '&lt;').replace("'", "\\'").replace('"', '\\"')
def write_values(fname, body):
    if not body: return
    p = os.path.join(RES, 'values', fname.replace('.xml', SUFFIX + '.xml'))
    old = ''
    if os.path.exists(p):
        old = open(p, encoding='utf-8').read().replace('</resources>\n', '').replace('</resources>', '')
    else:
        old = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
    open(p, 'w', encoding='utf-8').write(old + ''.join(body) + '</resources>\n')
os.makedirs(os.path.join(RES, 'values'), exist_ok=True)
# strings
body = []
for n in missing('string'):
    v = '/' + n[len('router_path_'):].replace('_', '/') if n.startswith('router_path_') else n
    body.append(f'    <string name="{n}">{esc(v)}</string>\n')
write_values('gen_strings.xml', body)
def named_color(n, colours={}):
    """The value a colour's name gives, else None: ..._RRGGBB / ..._AARRGGBB, color_pAARRGGBB (color_pARRGGBB: #AARRGGBB),
    color_pAA<name> (<name>'s colour at alpha AA), black/white_alpha_NN (NN %), transparent, colorWhite."""
    m = re.fullmatch(r'color_p([0-9a-fA-F]{8})', n) or re.search(r'(?:^|_)([0-9a-fA-F]{8}|[0-9a-fA-F]{6})$', n)
    if m: return '#' + m.group(1).upper()
    m = re.fullmatch(r'color_p([0-9a-fA-F])([0-9a-fA-F]{6})', n)
    if m: return '#' + (m.group(1) * 2 + m.group(2)).upper()
    m = re.fullmatch(r'color_p([0-9a-fA-F]{2})([a-z]\w*)', n)
    if m and 'color_' + m.group(2) in colours: return '#' + m.group(1).upper() + colours['color_' + m.group(2)][-6:]
    m = re.search(r'(?:^|_)(black|white)_alpha_(\d{2})$', n)
    if m: return '#%02X' % round(int(m.group(2)) * 2.55) + ('000000' if m.group(1) == 'black' else 'FFFFFF')
    return {'transparent': '#00000000', 'colorWhite': '#FFFFFF'}.get(n)
def readable_hue(n):
    """A placeholder hue for a name that gives no value, dark enough that it reads as text on white and white text reads on it."""
    v = 0.75
    while True:
        rgb = hue(n, v=v)
        lum = sum(k * ((c / 255 / 12.92) if c <= 10 else ((c / 255 + 0.055) / 1.055) ** 2.4) for k, c in zip((0.2126, 0.7152, 0.0722), rgb))
        if 1.05 / (lum + 0.05) >= 4.5: return '#%02X%02X%02X' % rgb
        v -= 0.01
write_values('gen_colors.xml', [f'    <color name="{n}">{named_color(n) or readable_hue(n)}</color>\n' for n in missing('color')])
# colours already written (by earlier runs, split per part, or by hand) take the value their name gives; placeholders
# that an earlier run gave hue(n) take readable_hue(n)
colour_el = re.compile(r'(<color\b[^>]*?\bname=")([^"]+)("[^>]*>)([^<]*)(</color>)')
colour_files = sorted(glob.glob(os.path.join(RES, 'values*', '*.xml')))
colours = {}
for p in colour_files:
    for _, n, _, v, _ in colour_el.findall(open(p, encoding='utf-8').read()):
        colours[n] = named_color(n) or (readable_hue(n) if v.strip().upper() == '#%02X%02X%02X' % hue(n) else v.strip())
for p in colour_files:
    t = open(p, encoding='utf-8').read()
    def fix(m):
        v = named_color(m.group(2), colours) or colours[m.group(2)]
        return m.group(0) if v.upper() == m.group(4).strip().upper() else m.group(1) + m.group(2) + m.group(3) + v + m.group(5)
    u = colour_el.sub(fix, t)
    if u != t: open(p, 'w', encoding='utf-8').write(u)
def dimen(n):
    m = re.search(r'(\d+(?:_\d+)?)', n)
    num = m.group(1).replace('_', '.') if m else '12'
    unit = 'sp' if re.search(r'(^|_)sp(_|$)|text|font|size', n) and 'margin' not in n else 'dp'
    return f'{num}{unit}'
write_values('gen_dimens.xml', [f'    <dimen name="{n}">{dimen(n)}</dimen>\n' for n in missing('dimen')])
write_values('gen_ids.xml', [f'    <item type="id" name="{n}"/>\n' for n in missing('id')])
write_values('gen_integers.xml', [f'    <integer name="{n}">1</integer>\n' for n in missing('integer')])
write_values('gen_bools.xml', [f'    <bool name="{n}">false</bool>\n' for n in missing('bool')])
write_values('gen_arrays.xml', [f'    <string-array name="{n}"/>\n' for n in missing('array')])
write_values('gen_plurals.xml', [f'    <plurals name="{n}"><item quantity="other">%d</item></plurals>\n' for n in missing('plurals')])
def style(n):
    parent = ''
    if 'Dialog' in n or 'dialog' in n: parent = 'Theme.AppCompat.Light.Dialog'
    elif 'Theme' in n or 'theme' in n: parent = 'Theme.AppCompat.Light.NoActionBar'
    return f'    <style name="{n}" parent="{parent}"/>\n'
write_values('gen_styles.xml', [style(n) for n in missing('style')])
# attrs and styleables
attr_body = []
attr_defined = set(have.get('attr', set())) | aar_attrs
for n in missing('attr'):
    attr_body.append(f'    <attr name="{n}" format="reference|color|dimension|string|integer|boolean|float"/>\n'); attr_defined.add(n)
groups = {}
for n in need.get('styleable', set()):
    if n in have.get('styleable', set()): continue
    groups.setdefault(n, None)
stys = {}
owners = set()
for t in texts.values():
    owners |= set(re.findall(r'obtainStyledAttributes\([^;]*?R\.styleable\.(\w+)\s*[,)]', t))
for n in sorted(groups):
    if n in owners: stys.setdefault(n, []); continue
    cands = [o for o in owners if n.startswith(o + '_')]
    owner = max(cands, key=len) if cands else n.split('_')[0]
    stys.setdefault(owner, []).append(n[len(owner) + 1:])
def fmt(sty, a):
    pat = re.compile(r'\.(get\w+)\s*\(\s*R\.styleable\.' + re.escape(sty + '_' + a) + r'\b')
    for t in texts.values():
        m = pat.search(t)
        if m:
            g = m.group(1)
            return {'getColor': 'color|reference', 'getColorStateList': 'color|reference', 'getDimension': 'dimension|reference',
                    'getDimensionPixelSize': 'dimension|reference', 'getDimensionPixelOffset': 'dimension|reference',
                    'getLayoutDimension': 'dimension|enum', 'getBoolean': 'boolean|reference', 'getInt': 'integer|reference', 'getInteger': 'integer|reference',
                    'getFloat': 'float|reference', 'getString': 'string|reference', 'getText': 'string|reference', 'getNonResourceString': 'string',
                    'getDrawable': 'reference|color', 'getResourceId': 'reference', 'getFraction': 'fraction', 'getTextArray': 'reference'}.get(g, 'reference')
    return 'reference|color|dimension|string|integer|boolean|float'
body = []
for sty, attrs in sorted(stys.items()):
    if sty in have.get('styleable', set()): continue
    body.append(f'    <declare-styleable name="{sty}">\n')
    for a in sorted(set(attrs)):
        if a.startswith('android_'):
            body.append(f'        <attr name="android:{a[8:]}"/>\n')
        elif a in attr_defined:
            body.append(f'        <attr name="{a}"/>\n')
        else:
            body.append(f'        <attr name="{a}" format="{fmt(sty, a)}"/>\n'); attr_defined.add(a)
    body.append('    </declare-styleable>\n')
write_values('gen_attrs.xml', attr_body + body)
# PNG placeholders
def png(path, rgb, w=24, h=24):
    raw = b''.join(b'\x00' + bytes(rgb) * w for _ in range(h))
    def chunk(k, d): return struct.pack('>I', len(d)) + k + d + struct.pack('>I', zlib.crc32(k + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
    os.makedirs(os.path.dirname(path), exist_ok=True); open(path, 'wb').write(data)
for n in missing('drawable'): png(f'{RES}/drawable/{n}.png', hue(n))
for n in missing('mipmap'): png(f'{RES}/mipmap-xxhdpi/{n}.png', hue(n))
def xmlfile(d, n, body):
    os.makedirs(f'{RES}/{d}', exist_ok=True)
    open(f'{RES}/{d}/{n}.xml', 'w').write('<?xml version="1.0" encoding="utf-8"?>\n' + body + '\n')
A = 'xmlns:android="http://schemas.android.com/apk/res/android"'
for n in missing('anim'): xmlfile('anim', n, f'<alpha {A} android:duration="200" android:fromAlpha="1" android:toAlpha="1"/>')
for n in missing('animator'): xmlfile('animator', n, f'<objectAnimator {A} android:duration="200" android:propertyName="alpha" android:valueFrom="1" android:valueTo="1" android:valueType="floatType"/>')
for n in missing('transition'): xmlfile('transition', n, f'<fade {A}/>')
for n in missing('menu'): xmlfile('menu', n, f'<menu {A}/>')
for n in missing('xml'): xmlfile('xml', n, f'<paths {A}><root-path name="root" path="."/></paths>')
for n in missing('raw'):
    os.makedirs(f'{RES}/raw', exist_ok=True); open(f'{RES}/raw/{n}.json', 'w').write('{}\n')
for n in missing('font'):
    os.makedirs(f'{RES}/font', exist_ok=True)
    import shutil; shutil.copy('/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf', f'{RES}/font/{n}.ttf')
# layouts from the binding classes
SCROLLS = {'ScrollView', 'NestedScrollView', 'HorizontalScrollView', 'SmartRefreshLayout'}
MARK = '<!-- gen-res: placeholder layout -->'
bindings = {}
for f, t in texts.items():
    if 'implements ViewBinding' not in t: continue
    m = re.search(r'inflate\(R\.layout\.(\w+)', t)
    if m: bindings[m.group(1)] = t
def fq(t, simple):
    m = re.search(r'^import\s+([\w.]+\.' + re.escape(simple) + r')\s*;', t, re.M)
    name = m.group(1) if m else simple
    for pre in ('android.widget.', 'android.view.', 'android.webkit.'):
        if name.startswith(pre) and name.count('.') == 2: return name[len(pre):]
    return name
# class name -> the class it extends, over the built sources, to tell a ViewGroup root from a plain view
extends = {}
for f, t in texts.items():
    for cls, sup in re.findall(r'\bclass\s+(\w+)\b[^{]*?\bextends\s+([\w.]+)', t): extends.setdefault(cls, sup.split('.')[-1])
    for cls, sup in re.findall(r'\bclass\s+(\w+)\b[^{]*?:\s*([\w.]+)\s*\(', t): extends.setdefault(cls, sup.split('.')[-1])
VG_ENDS = ('Layout', 'ViewGroup', 'ViewPager', 'ViewPager2', 'RecyclerView', 'ScrollView', 'CardView', 'Toolbar',
           'ListView', 'GridView', 'ContainerView', 'ViewFlipper', 'ViewAnimator', 'ViewSwitcher', 'Spinner', 'AdapterView')
def is_group(simple, depth=0):
    if simple in ('View', 'TextView', 'ImageView', 'WebView', 'SurfaceView', 'TextureView', 'ProgressBar', 'EditText', 'Button'): return False
    if simple.endswith(VG_ENDS): return True
    if simple in extends and depth < 20: return is_group(extends[simple], depth + 1)
    return False
def merge_binding(t):
    """A binding whose layout root is <merge>: its inflate takes (LayoutInflater, ViewGroup parent) only,
    inflates into parent (or adds to it) and binds parent."""
    m = re.search(r'static\s+\w+\s+inflate\(\s*(?:@NonNull\s+)?LayoutInflater\s+\w+\s*,\s*(?:@NonNull\s+)?ViewGroup\s+(\w+)\s*\)', t)
    if not m or re.search(r'boolean\s+attachToParent', t): return False
    p = m.group(1)
    return bool(re.search(r'inflate\(R\.layout\.\w+,\s*' + p + r'\s*\)|' + p + r'\.addView\(|bind\(' + p + r'\)', t))
ROW_BASES = ('ViewHolder', 'BaseRecyclerViewHolder', 'BaseViewHolder', 'PageItem')
QUICK = ('BaseQuickAdapter', 'BaseMultiItemQuickAdapter', 'BaseSectionQuickAdapter')
ROW_METHODS = ('onCreateViewHolder', 'onAbsCreateViewHolder', 'onCreateHolder', 'onCreateItemViewHolder', 'onCreateDefViewHolder',
               'createViewHolder', 'getView', 'getDropDownView')
def row_layouts():
    """The layouts inflated as list rows: in a ViewHolder / PageItem subclass's constructor (super(parent, R.layout.x),
    inflate(R.layout.x, parent, false), in Kotlin also its class header), in an adapter's onCreateViewHolder/getView
    (R.layout.x or XBinding.inflate), a BaseQuickAdapter's super(R.layout.x)/addItemType; less those a page also uses
    (setContentView, a fragment's onCreateView, a dialog)."""
    bind_layout = {re.search(r'class\s+(\w+)', t).group(1): n for n, t in bindings.items()}
    def blank(t):  # strings and comments to spaces, positions kept
        return re.sub(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\\n])*"', lambda m: ' ' * len(m.group(0)), t, flags=re.S)
    sup = {}
    decls = {}
    for f, t in texts.items():
        b = blank(t); decls[f] = []
        close, stack = {}, []
        for m in re.finditer(r'[{}]', b):
            if m.group(0) == '{': stack.append(m.start())
            elif stack: close[stack.pop()] = m.start()
        for m in re.finditer(r'\b(?:class|object)\s+(\w+)\b([^{;]*)', b):
            s = re.search(r'\bextends\s+([\w.]+)', m.group(2)) or re.search(r'(?<![:?]):\s*([\w.]+)\s*(?:<[^{]*?>)?\s*\(', m.group(2))
            if s: sup.setdefault(m.group(1), s.group(1).split('.')[-1])
            decls[f].append((m.group(1), m.start(), m.end(), close.get(m.end(), len(b))))
    def chain(c):
        seen = []
        while c and c not in seen and len(seen) < 20: seen.append(c); c = sup.get(c)
        return seen
    def is_row_class(c): return any(x in ROW_BASES or x.endswith('ViewHolder') for x in chain(c)[1:])
    def is_quick(c): return any(x in QUICK for x in chain(c)[1:])
    rows, pages, owner = set(), set(), {}
    METH = re.compile(r'\bfun\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?(\w+)\s*\(|\b(\w+)\s*\([^;{}()]*(?:\([^()]*\)[^;{}()]*)*\)\s*(?::\s*[\w.<>?, ]+\s*)?(?:throws\s+[\w.,\s]+)?\{')
    for f, t in texts.items():
        if 'implements ViewBinding' in t: continue
        b = blank(t)
        refs = [(m.start(), m.group(1), m.group(0)) for m in re.finditer(r'(?<!android\.)\bR\.layout\.(\w+)', b)]
        refs += [(m.start(), bind_layout[m.group(1)], m.group(0)) for m in re.finditer(r'\b(\w+Binding)\.inflate\(', b) if m.group(1) in bind_layout]
        for pos, n, _ in refs:
            inside = [d for d in decls[f] if d[1] <= pos <= d[3]]
            cls = max(inside, key=lambda d: d[1]) if inside else None
            meth = None
            for m in METH.finditer(b, cls[2] if cls else 0, pos):
                k = m.group(1) or m.group(2)
                if k not in ('if', 'for', 'while', 'switch', 'catch', 'synchronized', 'when', 'super', 'this', 'return'): meth = k
            line = b[b.rfind('\n', 0, pos) + 1:b.find('\n', pos)]
            if re.search(r'setContentView|onCreateView\b|Dialog|PopupWindow', (meth or '') + line) or (cls and re.search(r'Activity$|Fragment$|Dialog$|Popup\w*$', cls[0]) and meth != 'onCreateViewHolder'):
                pages.add(n); continue
            c = cls[0] if cls else None
            header = cls and pos < cls[2]
            owner.setdefault(n, set()).add(c)
            if meth in ROW_METHODS:
                rows.add(n)
            elif c and is_row_class(c) and (header or meth == c or re.search(r'super\(\s*\w+\s*,\s*R\.layout\.', line)):
                rows.add(n)
            elif c and is_quick(c) and re.search(r'super\(\s*R\.layout\.|addItemType\(|\(\s*R\.layout\.\w+\s*\)', line):
                rows.add(n)
    # pages of a ViewPager2, a banner or a paging RecyclerView (PagerSnapHelper) must fill it: the adapters set on one,
    # and the holders they make, stay match_parent; so do lists' empty views
    vp2 = {c for c in sup if 'BannerAdapter' in chain(c)[1:]}
    pagers = {'ViewPager2'} | {c for f, t in texts.items() if 'PagerSnapHelper' in t for c, *_ in decls[f] if 'RecyclerView' in chain(c)[1:]}
    ptype = '(?:' + '|'.join(sorted(pagers)) + ')'
    fields = {}
    for f, t in texts.items():
        if 'implements ViewBinding' in t:
            vp = set(re.findall(r'\b' + ptype + r'\s+(\w+)\s*;', t))
            if vp: fields[re.search(r'class\s+(\w+)', t).group(1)] = vp
    for f, t in texts.items():
        names = set(re.findall(r'\b' + ptype + r'\s+(\w+)\s*[;=)]', t)) | set(re.findall(r'(\w+)\s*:\s*' + ptype + r'\b', t))
        if 'PagerSnapHelper' in t: names |= set(re.findall(r'attachToRecyclerView\(\s*(?:[\w?!]+\.)*(\w+)', t))
        for bc, fs in fields.items():
            if bc in t: names |= fs
        def cls_of(a):  # a class name, or the class a variable is made from or typed as
            if a[0].islower():
                d = re.search(r'\b' + a + r'\s*=\s*(?:new\s+)?([A-Z]\w*)|([A-Z]\w*)(?:<[^>;]*>)?\s+' + a + r'\s*[;=]|\b' + a + r'\s*:\s*([A-Z]\w*)', t)
                a = d and (d.group(1) or d.group(2) or d.group(3))
            return a
        for m in re.finditer(r'\b(\w+)\s*[?!]*(?:\.setAdapter\(|\.adapter\s*=|\.apply\s*\{\s*adapter\s*=)\s*(?:new\s+)?(\w+)', t):
            if m.group(1) in names and cls_of(m.group(2)): vp2.add(cls_of(m.group(2)))
        # a list's empty view stands for the whole list: it fills it too
        vp2 |= {cls_of(a) for a in re.findall(r'(?:\bemptyView\s*=|setEmptyView\()\s*(?:new\s+)?(\w+)', t) if cls_of(a)}
    for f in texts:
        for c, s0, s1, e in decls[f]:
            if c in vp2:
                body = blank(texts[f])[s1:e]
                vp2 |= {h for h in re.findall(r'(?:new\s+)?\b([A-Z]\w*)\s*\(', body) if is_row_class(h)}
    rows = {n for n in rows if not (owner.get(n, set()) & vp2)}
    return rows - pages
ROWS = row_layouts()
def row_root(x):
    """x with its root's match_parent height made wrap_content: a list row filled the list's height"""
    m = re.search(r'<([\w.]+)\b[^>]*>', re.sub(r'<!--.*?-->|<\?.*?\?>', lambda k: ' ' * len(k.group(0)), x, flags=re.S))
    if not m or m.group(1) == 'merge': return x
    return x[:m.start()] + x[m.start():m.end()].replace('android:layout_height="match_parent"', 'android:layout_height="wrap_content"', 1) + x[m.end():]
def layout_body(n):
    return row_root(_layout_body(n)) if n in ROWS else _layout_body(n)
def _layout_body(n):
    t = bindings.get(n)
    if not t:
        return f'<FrameLayout {A}\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"/>'
    gm = re.search(r'public\s+(\w+)\s+getRoot\(\)', t)
    rm = re.search(r'private final (\w+) root(?:View)?\s*;', t)
    root_simple = gm.group(1) if gm else (rm.group(1) if rm else 'FrameLayout')
    root = fq(t, root_simple)
    views, root_id = [], None
    for vid, typ, src in re.findall(r'id = R\.id\.(\w+);\s*(?://[^\n]*\n\s*)*(\w+) \w+ = (?:\(\w+\)\s*)?(ViewBindings\.findChildViewById\(\s*\w+,\s*id\)|\w+\.findViewById\(id\)|\w+\.bind\(\w+\))', t):
        views.append((vid, typ))
    # root with an id of its own: a field set from rootView and named after an id
    for typ, var in re.findall(r'(\w+) (\w+) = \(\w+\) rootView;', t):
        root_id = re.sub(r'([A-Z])', r'_\1', var).lower()
    inner = []
    for vid, typ in views:
        if typ.endswith('Binding'):
            inc = re.sub(r'([A-Z])', r'_\1', typ[:-7]).lower().lstrip('_')
            inner.append(f'    <include android:id="@+id/{vid}" layout="@layout/{inc}" />')
        else:
            inner.append(f'    <{fq(t, typ)} android:id="@+id/{vid}"\n        android:layout_width="wrap_content"\n        android:layout_height="wrap_content" />')
    if merge_binding(t):
        # inflated straight into the parent, which is the binding's root: a <merge> of the bound views
        return f'<merge {A}>\n' + '\n'.join(inner) + ('\n' if inner else '') + '</merge>'
    if inner and not is_group(root.split('.')[-1]):
        # a root that holds views must be a ViewGroup; the binding types it only as a View
        root = 'FrameLayout'
    idattr = f'\n    android:id="@+id/{root_id}"' if root_id else ''
    if root.split('.')[-1] in SCROLLS and len(inner) > 0:
        inner = ['    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">'] + ['    ' + i for i in inner] + ['    </LinearLayout>']
    orient = '\n    android:orientation="vertical"' if root.endswith('LinearLayout') else ''
    if inner:
        return f'<{root} {A}{idattr}\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"{orient}>\n' + '\n'.join(inner) + f'\n</{root}>'
    return f'<{root} {A}{idattr}\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"{orient} />'
for n in missing('layout'):
    xmlfile('layout', n, MARK + '\n' + layout_body(n))
for p in sorted(glob.glob(f'{RES}/layout/*.xml')):
    # the placeholder layouts of list rows written before this rule: their root's height only
    x = open(p, encoding='utf-8', errors='replace').read()
    if MARK in x and os.path.basename(p)[:-4] in ROWS and row_root(x) != x: open(p, 'w').write(row_root(x))
if RELAYOUT:
    # rewrite the placeholder layouts this tool wrote (they carry its mark) from their binding classes as they stand now
    for p in sorted(glob.glob(f'{RES}/layout/*.xml')):
        n = os.path.basename(p)[:-4]
        if MARK in open(p, encoding='utf-8', errors='replace').read() and n in bindings:
            xmlfile('layout', n, MARK + '\n' + layout_body(n))
def layout_ids(n, seen=()):
    p = f'{RES}/layout/{n}.xml'
    if n in seen or not os.path.exists(p): return set()
    x = open(p, encoding='utf-8', errors='replace').read()
    ids = set(re.findall(r'android:id="@\+?id/(\w+)"', x))
    for inc in re.findall(r'<include[^>]*layout="@layout/(\w+)"', x): ids |= layout_ids(inc, seen + (n,))
    return ids
if ADD_MISSING:
    for p in sorted(glob.glob(f'{RES}/layout/*.xml')):
        n = os.path.basename(p)[:-4]
        if n not in bindings: continue
        body = layout_body(n); have_ids = layout_ids(n)
        add = [e for e in re.findall(r'(    <(?:include|[\w.]+) android:id="@\+id/(\w+)".*?/>)', body, re.S) if e[1] not in have_ids]
        if not add: continue
        x = open(p, encoding='utf-8', errors='replace').read()
        m = re.search(r'<([\w.]+)[^>]*?(/?)>', re.sub(r'<!--.*?-->|<\?.*?\?>', lambda k: ' ' * len(k.group(0)), x, flags=re.S))
        root, selfclosed = m.group(1), m.group(2)
        if not (root == 'merge' or is_group(root.split('.')[-1])):
            print(f'gen-res: {n}: root {root} cannot hold {[a[1] for a in add]}'); continue
        if selfclosed:
            # an empty root: it opens to hold the views
            k = x.rindex('/>'); x = x[:k] + '>\n</' + root + '>' + x[k + 2:]
        views = '\n'.join(a[0] for a in add)
        if root.split('.')[-1] in SCROLLS:
            # a scroll view holds one child: the views go into it
            k = x.rindex('</', 0, x.rindex('</'))
        else:
            k = x.rindex('</')
        x = x[:k].rstrip() + '\n' + views + '\n' + x[k:]
        open(p, 'w').write(x)
        print(f'gen-res: {n}: added {[a[1] for a in add]}')
def looked_up(t):
    """The ids a source file looks up with findViewById, with the view type its code gives each (None if unseen)."""
    out = {}
    for typ, vid in re.findall(r'findViewById<([\w.]+)>\(\s*R\.id\.(\w+)', t): out[vid] = typ
    for typ, vid in re.findall(r'\(\s*([\w.]+)\s*\)\s*(?:\w+\.)*findViewById\(\s*R\.id\.(\w+)', t): out.setdefault(vid, typ)
    for var, vid in re.findall(r'(\w+)\s*=\s*(?:\w+\.)*findViewById\(\s*R\.id\.(\w+)', t):
        m = re.search(r'(?:^|[\s(])([A-Z][\w.]*)(?:<[^>]*>)?\s+' + var + r'\s*[;=]', t) or re.search(r'\b(?:val|var)\s+' + var + r'\s*:\s*([\w.]+)', t)
        if m: out.setdefault(vid, m.group(1))
    return out
if ADD_MISSING:
    # layouts without a binding class, still the empty placeholder, whose one using file looks views up by id
    for f, t in texts.items():
        lays = set(re.findall(r'(?<!android\.)R\.layout\.(\w+)', t))
        if len(lays) != 1: continue
        n = lays.pop(); p = f'{RES}/layout/{n}.xml'
        if n in bindings or not os.path.exists(p): continue
        x = open(p, encoding='utf-8', errors='replace').read()
        m = re.search(r'<(FrameLayout) [^>]*/>', x)
        if not m or layout_ids(n): continue
        add = [(vid, typ) for vid, typ in sorted(looked_up(t).items()) if typ and typ not in ('View', 'T')] + \
              [(vid, 'View') for vid, typ in sorted(looked_up(t).items()) if typ == 'View']
        if not add: continue
        views = '\n'.join(f'    <{fq(t, typ.split(".")[-1]) if "." not in typ else typ} android:id="@+id/{vid}"\n        android:layout_width="wrap_content"\n        android:layout_height="wrap_content" />' for vid, typ in add)
        x = x[:m.start()] + m.group(0)[:-2].rstrip() + '>\n' + views + '\n</FrameLayout>' + x[m.end():]
        open(p, 'w').write(x)
        print(f'gen-res: {n}: added {[a[0] for a in add]}')
# --place: the views that nothing positions in a ConstraintLayout, RelativeLayout or FrameLayout (of a layout, or of the
# class a <merge> inflates into) are drawn on one another at its top left
TAG = re.compile(r'<!--.*?-->|<\?.*?\?>|<(/?)([\w.:]+)((?:\s+[\w.:]+\s*=\s*"[^"]*")*)\s*(/?)>', re.S)
def elements(x):
    """The root element of layout text x: tag, attrs a, start tag span s..e, end of the element, kids."""
    top = {'kids': []}; stack = [top]
    for m in TAG.finditer(x):
        if not m.group(2): continue
        if m.group(1): stack.pop()['end'] = m.end(); continue
        el = {'tag': m.group(2), 'a': dict(re.findall(r'([\w.:]+)\s*=\s*"([^"]*)"', m.group(3))), 's': m.start(), 'e': m.end(), 'end': m.end(), 'kids': []}
        stack[-1]['kids'].append(el)
        if not m.group(4): stack.append(el)
    return top['kids'][0]
KINDS = {'ConstraintLayout': ('layout_constraint',), 'FrameLayout': ('layout_gravity', 'layout_margin'),
         'RelativeLayout': ('layout_below', 'layout_above', 'layout_align', 'layout_center', 'layout_to'),
         'CoordinatorLayout': ('layout_gravity', 'layout_margin', 'layout_behavior', 'layout_anchor'),
         'CollapsingToolbarLayout': ('layout_gravity', 'layout_margin', 'layout_collapseMode'),
         'CardView': ('layout_gravity', 'layout_margin'), 'Toolbar': ('layout_gravity', 'layout_margin')}
# the containers that lay out their children as a FrameLayout does, with the LayoutParams that their users may cast to
FRAMES = {'FrameLayout': 'FrameLayout', 'CardView': 'FrameLayout', 'CollapsingToolbarLayout': 'FrameLayout|CollapsingToolbarLayout',
          'CoordinatorLayout': 'CoordinatorLayout', 'Toolbar': 'Toolbar'}
def kind(cls, depth=0):
    """ConstraintLayout, RelativeLayout, FrameLayout or a FRAMES container for a class of that kind (by its name or what
    it extends; the library's Toolbar, CardView... by their own or Material name only: CommonToolbar is a ConstraintLayout)"""
    c = cls.split('.')[-1]
    k = [k for k in KINDS if c.endswith(k) and (k in ('ConstraintLayout', 'FrameLayout', 'RelativeLayout') or c in (k, 'Material' + k))]
    return k[0] if k else None if c.endswith('LinearLayout') or depth > 20 or c not in extends else kind(extends[c], depth + 1)
def merge_class(n):
    """The class that inflates merge layout n into itself"""
    bc = n in bindings and re.search(r'class (\w+) implements ViewBinding', bindings[n]).group(1)
    pat = re.compile(r'R\.layout\.' + n + r'\b\s*,\s*this\b' + (r'|\b' + bc + r'\.inflate\([^;]*?,\s*this\s*[,)]' if bc else ''))
    for f, t in texts.items():
        m = pat.search(t)
        if m and 'implements ViewBinding' not in t:
            return re.findall(r'\bclass\s+(\w+)', t[:m.start()])[-1]
def merge_kind(n):
    """The kind of the class that inflates merge layout n into itself"""
    c = merge_class(n)
    return c and kind(c)
def loose(el, k):
    return [c for c in el['kids'] if not c['tag'].endswith(('requestFocus', 'Barrier', 'Guideline', 'Group', 'Space', 'Placeholder'))
            and not any(p in a for a in c['a'] for p in KINDS[k]) and 'android:id' in c['a'] and not (c['tag'] == 'include' and
            re.search(r'^\s*(<[?!].*?>\s*)*<merge', open(f"{RES}/layout/{c['a']['layout'].split('/')[-1]}.xml").read(), re.S))]
def word(c):
    """a view's type and the words of its id (less a module_x_ prefix and an iv/tv/view... suffix)"""
    i = re.sub(r'^module_[a-z]+_', '', re.sub(r'([A-Z])', r'_\1', c['a']['android:id'].split('/')[-1]).lower().lstrip('_'))
    return c['tag'].split('.')[-1], re.sub(r'(_(iv|tv|view|btn|img|ll|fl|layout))+$', '', i).split('_')
STATE = {'load', 'loading', 'empty', 'error', 'fail', 'failed', 'retry', 'placeholder', 'buffering', 'progressbar'}
BADGE = {'play', 'duration', 'badge', 'mark', 'cert', 'flag', 'check', 'box', 'select', 'status', 'dot', 'unread', 'tag', 'count',
         'state', 'logo', 'delete', 'border', 'gif', 'close'}
def decor(c):
    """a view that draws no content over or under the others: a plain View (a wrap_content one fills what its parent
    leaves it), a background, foreground, mask or shadow"""
    t, w = word(c)
    return t == 'View' or {'foreground', 'mask', 'shadow'} & set(w) or re.search(r'Image\w*View$', t) and w[-1] in ('bg', 'background', 'header')
def overlays(n, kids):
    """The views of a FrameLayout meant to lie on one another: a video surface or a map and its controls (all), decor, two states
    of one icon, a photo viewer's pager, the marks of a picture, a state view over the content (unless the layout is one)"""
    ws = [word(c) for c in kids]
    if any(re.search(r'(Surface|Texture)View$|VideoView$|PlayerView$|MapView$', t) or {'surface', 'preview'} & set(w) for t, w in ws): return kids
    state = not STATE & set(n.split('_'))
    badge = [w[-1] in (BADGE - {'status', 'close', 'cert'} if 'Text' in t else BADGE) for t, w in ws]
    pic = any(re.search(r'Image\w*View$', t) and {'pic', 'picture', 'image', 'img', 'cover', 'thumb', 'photo', 'avatar', 'content'} & set(w)
              and not b for (t, w), b in zip(ws, badge))
    base = [tuple(x for x in w if x != 'not') for t, w in ws]
    pair = {b for b, (t, w) in zip(base, ws) if 'not' in w and base.count(b) > 1}  # two states of one icon: prised, not prised
    return [c for c, (t, w), b, i in zip(kids, ws, badge, base) if decor(c) or i in pair or viewer(n, c) or pic and b
            or state and (STATE & set(w) or re.search('ProgressBar$|Loading', t))]
def viewer(n, c):
    """the pager of a photo viewer (the layout's name says so): its texts lie over its pictures"""
    return bool(re.search(r'ViewPager2?$', c['tag'])) and bool({'photo', 'preview', 'gallery', 'album', 'image', 'picture'} & set(n.split('_')))
def inflated(c):
    """the id that a ViewStub's view takes when inflated: its inflatedId, else its layout's root id ('' for none; its own
    id when the code gives it its layout)"""
    lay = f"{RES}/layout/{c['a'].get('android:layout', '/').split('/')[-1]}.xml"
    i = c['a'].get('android:inflatedId') or (elements(open(lay).read())['a'].get('android:id', '') if os.path.exists(lay) else c['a']['android:id'])
    return i.split('/')[-1]
def users(n):
    bc = n in bindings and re.search(r'class (\w+) implements ViewBinding', bindings[n]).group(1)
    return [t for t in texts.values() if re.search(r'R\.layout\.' + n + r'\b' + (r'|\b' + bc + r'\b' if bc else ''), t) and 'implements ViewBinding' not in t]
def with_attr(x, c, attr):
    """x with attr added to the start tag of element c, on a line of its own"""
    e = c['e'] - (2 if x[c['e'] - 2] == '/' else 1)
    ind = x[x.rfind('\n', 0, c['s']) + 1:c['s']]
    return x[:e].rstrip() + '\n' + ind + '    ' + attr + (' ' if x[e] == '/' else '') + x[e:]
def app_ns(x, root):
    return x[:root['s']] + re.sub(r'xmlns:android="[^"]*"', r'\g<0> xmlns:app="http://schemas.android.com/apk/res-auto"', x[root['s']:root['e']], 1) + x[root['e']:]
SCROLLERS = (r'ViewPager2?$', r'RefreshLayout$', r'ScrollView$', r'RecyclerView$|ListView$')
def coordinate(x, el, kids, bar, over, cast):
    """x with a CoordinatorLayout's loose views laid out around its AppBarLayout (which stays its child, as behaviors work
    on direct children only): the scrolling view (a pager before a refresh layout, a scroll view, a list) below the
    AppBarLayout through the material library's behavior; the others, bar a state view (over the page), in the
    AppBarLayout as a header that scrolls away (a toolbar first, then a name or title, tabs pinned below it), laid out as
    a FrameLayout's; the AppBarLayout at the top; the state views in a column over the page"""
    for r in SCROLLERS * all('appbar_scrolling' not in c['a'].get('app:layout_behavior', '') for c in el['kids']):
        s = [c for c in kids if re.search(r, c['tag'])]
        if s: return with_attr(x, s[0], 'app:layout_behavior="@string/appbar_scrolling_view_behavior"')
    if cast: return None
    stay = [c for c in over if STATE & set(word(c)[1]) or re.search('ProgressBar$|Loading', c['tag'])]
    move = [c for c in kids if c is not bar and c not in stay]
    if not move and bar in kids: return with_attr(x, bar, 'android:layout_gravity="top"')
    if not move and len(stay) > 1:
        ind = x[x.rfind('\n', 0, stay[0]['s']) + 1:stay[0]['s']]
        inner = ''.join('\n    ' + ind + x[c['s']:c['end']].replace('\n', '\n    ') for c in stay)
        for c in reversed(stay[1:]): x = x[:x.rfind('\n', 0, c['s'])] + x[c['end']:]
        return x[:stay[0]['s']] + f'<LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">{inner}\n{ind}</LinearLayout>' + x[stay[0]['end']:]
    if not move: return None
    def order(c):
        t, w = word(c)
        return (0 if t.endswith('Toolbar') or 'toolbar' in w or 'top' in w else 1 if re.search(r'Image\w*View$', t) and 'avatar' in w
                else 2 if 'Text' in t and {'name', 'title'} & set(w) else 3)
    tabs = [c for c in move if c['tag'].endswith('TabLayout')]
    ind = x[x.rfind('\n', 0, bar['s']) + 1:bar['s']]
    def text(cs, i): return ''.join(f'\n{ind}{i}' + x[c['s']:c['end']].replace('\n', '\n' + i) for c in cs)
    # the header's backgrounds under its views, which lie in a column (a picture's marks too: the header is no card)
    inner = (f'\n{ind}    <FrameLayout android:layout_width="match_parent" android:layout_height="wrap_content" app:layout_scrollFlags="scroll">'
             + text([c for c in move if decor(c)], '        ')
             + f'\n{ind}        <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">'
             + text(sorted([c for c in move if c not in tabs and not decor(c)], key=order), '            ')
             + f'\n{ind}        </LinearLayout>\n{ind}    </FrameLayout>' + text(tabs, '    '))
    tag = re.sub(r'android:layout_width="wrap_content"', 'android:layout_width="match_parent"', x[bar['s']:bar['e']], 1)
    tag = tag[:-2].rstrip() + '>' + inner + f'\n{ind}</{bar["tag"]}>' if tag.endswith('/>') else tag + inner
    for c in sorted(move + [bar], key=lambda c: -c['s']):
        x = x[:bar['s']] + tag + x[bar['e']:] if c is bar else x[:x.rfind('\n', 0, c['s'])] + x[c['end']:]
    return x
def place_one(n, x):
    """x with the first container that holds two or more unpositioned views laid out, or None"""
    root = elements(x)
    def walk(el):
        yield el
        for c in el['kids']: yield from walk(c)
    for el in walk(root):
        k = kind(el['tag']) if el['tag'] != 'merge' else merge_kind(n)
        fill = [c for c in (loose(el, k) if k == 'ConstraintLayout' and el['a'].get('android:layout_height') == 'wrap_content' else []) if decor(c) and re.search(r'Image\w*View$', c['tag']) and word(c)[1][-1] in ('bg', 'background')]
        if fill and 'xmlns:app=' in x[root['s']:root['e']]:
            # a background picture fills its wrap_content container, under the views (a wrap_content one grew the row to the picture's size)
            c = fill[0]; ind = x[x.rfind('\n', 0, c['s']) + 1:c['s']]
            tag = re.sub(r'(android:layout_(width|height))="wrap_content"', r'\1="0dp"', x[c['s']:c['e']])
            end = '/>' if tag.endswith('/>') else '>'
            sides = ''.join(f'\n{ind}    app:layout_constraint{a}_to{a}Of="parent"' for a in ('Top', 'Bottom', 'Start', 'End'))
            return x[:c['s']] + tag[:-len(end)].rstrip() + sides + (' ' if end == '/>' else '') + end + x[c['e']:]
        if not k or len(loose(el, k)) < 2 or el['tag'] == 'include': continue
        kids = loose(el, k)
        back = [c for c in kids if decor(c) and not {'foreground', 'mask', 'shadow'} & set(word(c)[1]) or k == 'FrameLayout' and viewer(n, c)]
        if back and el['kids'][:len(back)] != back:
            # a background (or a viewer's pictures) drawn after the views would hide them: it goes first, under them
            text = ''.join(x[x.rfind('\n', 0, c['s']):c['end']] for c in back)
            for c in reversed(back): x = x[:x.rfind('\n', 0, c['s'])] + x[c['end']:]
            at = x.rfind('\n', 0, el['kids'][0]['s'])
            return x[:at] + text + x[at:]
        if k in FRAMES:
            if any(c['tag'] == 'LinearLayout' and 'android:id' not in c['a'] for c in el['kids']): continue  # laid out before
            # the code casts a child's params to the container's: the views stay in it (a coordinator's scrolling view
            # takes its behavior where it is)
            cast = any(re.search(r'\(\s*(%s)\.LayoutParams\s*\)|as\?? (%s)\.LayoutParams' % (FRAMES[k], FRAMES[k]), t) for t in users(n))
            bar = [c for c in el['kids'] if c['tag'].endswith('AppBarLayout')]
            if k == 'CoordinatorLayout' and bar:
                if 'xmlns:app=' not in x[root['s']:root['e']]: return app_ns(x, root)
                y = coordinate(x, el, kids, bar[0], overlays(n, kids), cast)
                if y: return y
            if cast or k == 'CoordinatorLayout' and bar: continue
            over = overlays(n, kids)
            content = [c for c in kids if c not in over]
            if len(content) < 2: continue
            low = [c for c in content if 'bottom' in word(c)[1] and is_group(word(c)[0])]
            if low:
                return with_attr(x, low[0], 'android:layout_gravity="bottom"')  # a bar named the bottom one goes to the bottom
            ind = x[x.rfind('\n', 0, content[0]['s']) + 1:content[0]['s']]
            inner = ''.join('\n    ' + ind + x[c['s']:c['end']].replace('\n', '\n    ') for c in content)
            # a Toolbar's views in a row, as the Toolbar itself puts them
            wrap = f'<LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="{"horizontal" if k == "Toolbar" else "vertical"}">{inner}\n{ind}</LinearLayout>'
            for c in reversed(content[1:]):
                x = x[:x.rfind('\n', 0, c['s'])] + x[c['end']:]
            return x[:content[0]['s']] + wrap + x[content[0]['end']:]
        # the views after a ViewStub whose view takes another id when inflated follow a Barrier below both
        def sid(c): return c['a']['android:id'].split('/')[-1]
        stub = {sid(c): inflated(c) for c in kids if c['tag'] == 'ViewStub' and inflated(c) != sid(c)}
        bar = {i: i + '_bottom' for i, j in stub.items() if k == 'ConstraintLayout' and j and i + '_bottom' not in have.get('id', ())}
        kids = [c for c in kids if not decor(c) and (sid(c) not in stub or sid(c) in bar)]
        if len(kids) < 2: continue
        if k == 'ConstraintLayout' and 'xmlns:app=' not in x[root['s']:root['e']]: return app_ns(x, root)
        for i in reversed(range(len(kids))):
            c = kids[i]; p = i and sid(kids[i - 1])
            attr = {'ConstraintLayout': (f'app:layout_constraintTop_toBottomOf="@id/{bar.get(p, p)}"', 'app:layout_constraintTop_toTopOf="parent"'),
                    'RelativeLayout': (f'android:layout_below="@id/{p}"', 'android:layout_alignParentTop="true"')}[k][0 if p else 1]
            ind = x[x.rfind('\n', 0, c['s']) + 1:c['s']]
            if sid(c) in bar:
                x = x[:c['end']] + f'\n{ind}<androidx.constraintlayout.widget.Barrier android:id="@+id/{bar[sid(c)]}" android:layout_width="wrap_content" android:layout_height="wrap_content"\n{ind}    app:barrierDirection="bottom" app:constraint_referenced_ids="{sid(c)},{stub[sid(c)]}" />' + x[c['end']:]
            x = with_attr(x, c, attr)
        return x
def stretched():
    """The classes that inflate into themselves a merge layout holding a view stretched between its sides (0dp wide,
    constrained at start and end): a bar or a row (CommonToolbar, the publish screens' entry rows), whose texts are
    0 px wide while the view is wrap_content"""
    out = set()
    for p in glob.glob(f'{RES}/layout/*.xml'):
        x = open(p, encoding='utf-8').read()
        if not re.search(r'^\s*(<[?!].*?>\s*)*<merge', x, re.S): continue
        if any(c['a'].get('android:layout_width') == '0dp' and any(re.search(r'constraint(Start|Left)_', k) for k in c['a'])
               and any(re.search(r'constraint(End|Right)_', k) for k in c['a']) for c in elements(x)['kids']):
            out.add(merge_class(os.path.basename(p)[:-4]))
    return out - {None}
def fill_width(x, classes):
    """x with each wrap_content view of those classes filling its width (not in a row, where it would push the rest out)"""
    def walk(el, parent):
        yield el, parent
        for c in el['kids']: yield from walk(c, el)
    for el, parent in reversed(list(walk(elements(x), None))):
        if el['tag'].split('.')[-1] in classes and el['a'].get('android:layout_width') == 'wrap_content' and parent \
                and not (parent['tag'].endswith('LinearLayout') and parent['a'].get('android:orientation') != 'vertical'):
            x = x[:el['s']] + x[el['s']:el['e']].replace('android:layout_width="wrap_content"', 'android:layout_width="match_parent"', 1) + x[el['e']:]
    return x
if PLACE:
    wide = stretched()
    for p in sorted(glob.glob(f'{RES}/layout/*.xml')):
        n = os.path.basename(p)[:-4]; x = old = open(p, encoding='utf-8').read()
        while True:
            y = place_one(n, x)
            if y is None: break
            x = y
        x = fill_width(x, wide)
        if x != old: open(p, 'w').write(x)
# --words: the word of a view from the words of its id (the longest run that the table holds)
WORDS = {'login': '登录', 'login code': '验证码登录', 'login password': '密码登录', 'name login': '登录', 'forget password': '忘记密码',
         'logout': '退出登录', 'confirm': '确定', 'sure': '确定', 'ok': '确定', 'cancel': '取消', 'submit': '提交', 'send': '发送',
         'send code': '获取验证码', 'send ver code': '获取验证码', 'resend ver code': '重新发送', 'send msg': '发私信', 'send comment': '发送',
         'next': '下一步', 'save': '保存', 'publish': '发布', 'pub': '发布', 'comment': '写评论', 'follow': '关注', 'join': '加入',
         'close': '关闭', 'delete': '删除', 'remove': '删除', 'share': '分享', 'copy': '复制', 'report': '举报', 'reset': '重置',
         'retry': '重试', 'refresh': '刷新', 'skip': '跳过', 'agree': '同意', 'disagree': '不同意', 'refuse': '拒绝', 'apply': '申请',
         'bind': '绑定', 'auth': '认证', 'done': '完成', 'complete': '完成', 'finish': '完成', 'i know': '我知道了', 'iknow': '我知道了',
         'edit': '编辑', 're edit': '重新编辑', 'create': '创建', 'add': '添加', 'clear': '清除', 'search': '搜索', 'more': '更多',
         'all': '全部', 'see all': '查看全部', 'show all': '查看全部', 'go detail': '查看详情', 'go setting': '去设置', 'reply': '回复',
         'collect': '收藏', 'switch': '切换', 'rename': '重命名', 'restart': '重启', 'invite': '邀请', 'chat': '聊天', 'male': '男',
         'female': '女', 'type advice': '建议', 'type bug': '问题', 'select topic': '#话题', 'select user': '@好友', 'location': '所在位置',
         'gallery': '相册', 'album': '相册', 'shot': '拍摄', 'photograph': '拍照', 'camera': '拍照', 'agreement': '用户协议', 'rule': '规则',
         'about': '关于我们', 'clear cache': '清除缓存', 'account': '账号与安全', 'privacy': '隐私政策', 'protocol': '用户协议',
         'copyright': '版权声明', 'currency setting': '通用设置', 'user rights': '用户权益', 'proposal setting': '个性化推荐',
         'privacy setting': '隐私设置', 'account cancellation': '注销账号', 'account migrate info': '账号迁移', 'content migrate': '内容迁移',
         'ali': '支付宝', 'qq': 'QQ', 'weibo': '微博', 'weixin': '微信', 'chaoming cert': '潮鸣号认证', 'real auth': '实名认证',
         'change password': '修改密码', 'phone number': '手机号', 'constellation': '星座', 'school': '学校', 'score': '积分',
         'work background': '职业', 'receive address': '收货地址', 'activity center': '活动中心', 'collection': '我的收藏',
         'find friend': '找朋友', 'history': '浏览历史', 'hot push': '热点推送', 'msg notification': '消息通知', 'red bag': '红包',
         'score center': '积分中心', 'score mall': '积分商城', 'service': '客服', 'chao id': '潮鸣号', 'desc': '简介', 'nickname': '昵称',
         'default channel': '默认频道', 'emergency phone': '紧急联系电话', 'font size': '字体大小',
         'mobile': '手机号', 'phone': '手机号', 'password': '密码', 'code': '验证码', 'old': '原密码', 'new': '新密码', 'feedback': '意见反馈',
         'title': '标题', 'content': '内容', 'introduce': '简介', 'reason': '理由', 'notice': '公告', 'id': '身份证号', 'invitation code': '邀请码',
         'city': '城市', 'host': '服务器地址', 'passport': '通行证地址', 'barrage': '弹幕',
         'address': '地址', 'author': '作者', 'remark': '备注', 'introduction': '简介', 'option': '选项', 'receive name': '收件人',
         'text size small': '小', 'text size normal': '标准', 'text size big': '大', 'text size super big': '超大', 'btn change': '更换背景',
         'my packet': '我的账户', 'go attend': '去参加', 'btn reverse': '预约', 'tv sort type': '正序', 'see subtitle': '查看字幕',
         'collapse subtitles': '收起字幕', 'btn html': '打开网页', 'upload error log': '上传崩溃日志', 'tv sign': '签到',
         'upload log': '上传崩溃日志', 'reject': '拒绝', 'select episodes': '选集', 'play speed': '倍速', 'recreate': '重新生成',
         'i see': '我知道了', 'certificate': '去认证', 'not now': '暂不认证', 'jump activity': '去参加', 'install': '安装',
         'original declare': '原创声明', 'coffee': '咖啡', 'flower': '鲜花', 'tee': '茶', 'film theme': '主题',
         'speed 1': '1.0X', 'speed 1 25': '1.25X', 'speed 1 5': '1.5X', 'speed 2': '2.0X', 'boost stop': '停止助推',
         'library': '头像库', 'scaner img': '识别图中二维码', 'evaluate': '我的评价', 'pending': '待处理', 'arrive': '待上门',
         'exchange': '换一换', 'go tide circle': '去潮圈', 'normal cover': '普通封面', 'open permission': '开启权限',
         'ask company': '问公司', 'ask fund': '问基金', 'ask investment': '问投资', 'group member': '群成员', 'group manage': '群管理',
         'group card': '群名片', 'group message': '查找聊天记录', 'group change owner': '转让群主', 'published': '已发布',
         'focus': '关注', 'audio square': '音频广场', 'view subtitle': '查看字幕', 'collapse subtitle': '收起字幕',
         'flings num': '备案号', 'secret': '保密', 'use theme': '设置主题', 'recover theme': '恢复默认主题', 'read': '阅读',
         'vision': '视界', 'listen': '听潮', 'game': '游戏', 'ai study': 'AI学习', 'no prize': '知道了', 'receive prize': '领取奖品',
         'go to detail': '查看详情', 'related reporter': '相关记者', 'tv choose': '选择', 'restore': '恢复默认', 'stop': '停止',
         'empty enter video': '发布', 'regular time': '定时', 'consignee': '收货人', 'know': '我知道了',
         # a word for one layout's view (layout:id), where the same id means another thing elsewhere
         'item_group_notify:btnNext': '全部同意', 'item_group_notify_child:btnNext': '同意'}
ROW_ATTR = {'ItemLayout': 'ItemLeftText', 'GraphTextItemLayout': 'ItemText'}
def id_words(i):
    return re.sub(r'([A-Z])', r'_\1', re.sub(r'^module_[a-z]+_', '', i)).lower().strip('_').replace('__', '_').split('_')
def table_word(ws):
    runs = [' '.join(ws[a:b]) for a in range(len(ws)) for b in range(len(ws), a, -1)]
    best = max((r for r in runs if r in WORDS), key=lambda r: len(r.split()), default=None)
    return best and WORDS[best]
CLICK = r'(?:setOn\w*Click\w*|onClick|clickWithTrigger|click|clicks|applySingleDebouncing|applyGlobalDebouncing|addOnClickListener|addChildClickViewIds)'
def clicked(t):
    """the ids that a source file makes tappable: R.id.x in a statement that sets a click, an @OnClick, a case of an
    onClick; a view (binding field or variable looked up by id) whose click listener is set"""
    out = set()
    for st in re.split(r'[;{}\n]', t):
        if re.search(r'\.' + CLICK + r'\b|@OnClick', st): out |= set(re.findall(r'R\.id\.(\w+)', st))
    for m in re.finditer(r'@OnClick\w*\(([^)]*)\)', t): out |= set(re.findall(r'R\.id\.(\w+)', m.group(1)))
    if re.search(r'\bonClick\(', t):
        out |= {a or b for a, b in re.findall(r'\bcase\s+R\.id\.(\w+)|(?:getId\(\)|\.id|\bid)\s*==\s*R\.id\.(\w+)', t)}
        for m in re.finditer(r'^\s*((?:R\.id\.\w+\s*,\s*)*R\.id\.\w+)\s*->', t, re.M): out |= set(re.findall(r'R\.id\.(\w+)', m.group(1)))
    for v in set(re.findall(r'(\w+)\s*[?!]*\s*\.' + CLICK + r'\s*[({]', t) + re.findall(r'(?:applySingleDebouncing|applyGlobalDebouncing|clicks)\(\s*(?:[\w?!]+\.)*(\w+)', t)):
        out.add(re.sub(r'([A-Z])', r'_\1', re.sub(r'^m(?=[A-Z])', '', v)).lower().lstrip('_'))
        for m in re.finditer(r'\b' + v + r'\b\s*(?::[^=\n]*)?=\s*[^;\n]*?R\.id\.(\w+)|\b' + v + r'\b[^\n]*?by\s+lazy\s*\{[^}]*?R\.id\.(\w+)|@BindView\(\s*R\.id\.(\w+)\s*\)\s*(?:[\w.<>]+\s+)?' + v + r'\b', t):
            out.add(m.group(1) or m.group(2) or m.group(3))
    return out
def values_strings():
    """word -> the name of a string of res/values that has it (strings_words.xml last)"""
    out = {}
    for p in sorted(glob.glob(f'{RES}/values/*.xml'), key=lambda p: p.endswith('/strings_words.xml')):
        for n, v in re.findall(r'<string\s+name="(\w+)"[^>]*>([^<]*)</string>', open(p, encoding='utf-8').read()): out.setdefault(v, n)
    return out
def tap_index():
    """taps(n): the ids that the sources using layout n (or a layout including it) make tappable"""
    cls_lay = {re.search(r'class (\w+) implements ViewBinding', t).group(1): n for n, t in bindings.items() if re.search(r'class (\w+) implements ViewBinding', t)}
    uses, incl = {}, {}
    for f, t in texts.items():
        if 'implements ViewBinding' in t: continue
        for n in set(re.findall(r'(?<!android\.)\bR\.layout\.(\w+)', t)) | {cls_lay[c] for c in set(re.findall(r'\b(\w+Binding)\b', t)) if c in cls_lay}:
            uses.setdefault(n, set()).add(f)
    for p in glob.glob(f'{RES}/layout/*.xml'):
        for i in re.findall(r'<include[^>]*layout="@layout/(\w+)"', open(p, encoding='utf-8').read()): incl.setdefault(i, set()).add(os.path.basename(p)[:-4])
    by_cls = {os.path.basename(f).split('.')[0]: f for f in texts}
    def chain(f):  # a source and those of the classes it extends, which tap the views of the layout it gives them
        c = os.path.basename(f).split('.')[0]
        for _ in range(20):
            if c not in by_cls: break
            yield by_cls[c]; c = extends.get(c)
    cache = {}
    def taps(n, seen=()):
        if n not in cache:
            out = set()
            for f in uses.get(n, ()):
                for g in chain(f): out |= clicked(texts[g])
            for p in incl.get(n, ()):
                if p not in seen: out |= taps(p, seen + (n,))
            cache[n] = out
        return cache[n]
    return taps
def flat(i):
    """an id as its binding field names it (btn_i_know, btnIKnow, speed_1_text and speed1Text alike)"""
    return i.replace('_', '').lower()
def words_pass():
    taps = tap_index()
    have_s = values_strings()
    name = {}
    for k, w in WORDS.items(): name.setdefault(w, have_s.get(w) or 'words_' + re.sub(r'\W', '_', k))
    own = sorted((n, w) for w, n in name.items() if n.startswith('words_'))
    open(f'{RES}/values/strings_words.xml', 'w', encoding='utf-8').write('<?xml version="1.0" encoding="utf-8"?>\n<!-- gen-res, words pass: the words of the table WORDS in tools/gen-res.py -->\n<resources>\n'
        + ''.join(f'    <string name="{n}">{chr(92) * (w[0] in "@?") + esc(w)}</string>\n' for n, w in own) + '</resources>\n')
    for p in sorted(glob.glob(f'{RES}/layout/*.xml')):
        n = os.path.basename(p)[:-4]; x = old = open(p, encoding='utf-8').read()
        if not re.search(r'EditText|ItemLayout|TextView|Button', x): continue
        root = elements(x); edits = []; tapped = {flat(i) for i in taps(n)}
        def walk(el, parent):
            yield el, parent
            for c in el['kids']: yield from walk(c, el)
        for el, parent in walk(root, None):
            a, tag = el['a'], el['tag'].split('.')[-1]
            vid = a.get('android:id', '').split('/')[-1]
            if not vid: continue
            add, width = [], None
            if tag in ROW_ATTR:
                w = table_word(id_words(vid))
                if w and not any(k.endswith(':' + ROW_ATTR[tag]) for k in a): add.append(f'app:{ROW_ATTR[tag]}="@string/{name[w]}"')
            elif tag.endswith('EditText'):
                w = table_word(id_words(vid)) or table_word(n.split('_'))
                if w and 'android:hint' not in a: add.append(f'android:hint="@string/{name[w]}"')
            elif (tag.endswith('Button') and 'Image' not in tag or tag.endswith('TextView')) and not {'android:text', 'android:hint'} & set(a) \
                    and not any(k.startswith('android:drawable') for k in a) and (flat(vid) in tapped or parent and len(parent['kids']) == 1
                    and flat(parent['a'].get('android:id', '/').split('/')[-1]) in tapped):  # itself or the box it alone fills
                w = WORDS.get(n + ':' + vid) or table_word(id_words(vid))
                if w: add.append(f'android:text="@string/{name[w]}"')
            if (tag in ROW_ATTR or tag.endswith('EditText')) and a.get('android:layout_width') == 'wrap_content' and parent:  # a row or an input fills its line
                pk = kind(parent['tag']) if parent['tag'] != 'merge' else None
                if parent['tag'].endswith('LinearLayout') and parent['a'].get('android:orientation') != 'vertical':  # a row
                    width = '0dp'; add += [] if 'android:layout_weight' in a else ['android:layout_weight="1"']
                elif pk == 'ConstraintLayout' and any(re.search(r'constraint(Start|Left)_', k) for k in a) and any(re.search(r'constraint(End|Right)_', k) for k in a):
                    width = '0dp'
                else:
                    width = 'match_parent'
            if add or width: edits.append((el, add, width))
        for el, add, width in reversed(edits):
            tag = x[el['s']:el['e']]
            if width: tag = tag.replace('android:layout_width="wrap_content"', f'android:layout_width="{width}"', 1)
            x = x[:el['s']] + tag + x[el['e']:]
            el = dict(el, e=el['s'] + len(tag))
            if add: x = with_attr(x, el, ('\n' + x[x.rfind('\n', 0, el['s']) + 1:el['s']] + '    ').join(add))
        if x != old and 'xmlns:app=' not in x and 'app:' in x:
            r = elements(x)
            x = x[:r['s']] + re.sub(r'xmlns:android="[^"]*"', r'\g<0> xmlns:app="http://schemas.android.com/apk/res-auto"', x[r['s']:r['e']], 1) + x[r['e']:]
        if x != old: open(p, 'w', encoding='utf-8').write(x)
# --art: a plain placeholder that shows for missing art: an ImageView or ImageButton with no src, srcCompat or background gets
# the PNG art_<its id> (a solid square in a colour from the id, as the drawables that the code names); a container that the
# code makes tappable and whose layout holds no views gets it as its background (a CardView, which draws its card over its
# background, as its foreground), and a minimum size that takes a finger. Such a box's placeholder carries its word (see
# box_word()): a 9-patch drawn by tools/ArtWords.java, as wide as the word needs, its width the box's minWidth.
# The words of boxes that the table WORDS lacks (an id's longest run of words; of two as long, the later):
ART_WORDS = {'boost': '助推', 'favorite': '收藏', 'no longer recommend': '不再推荐', 'text size': '字号', 'top': '置顶', 'cancel top': '取消置顶',
             'clear screen': '清屏', 'copy link': '复制链接', 'save pic': '保存图片', 'save video': '保存视频', 'screen shot': '截图',
             'help feedback': '帮助与反馈', 'circle card': '圈子卡片', 'chao you': '潮友', 'dingding': '钉钉', 'ding talk': '钉钉',
             'dingtalk': '钉钉', 'me friend': '朋友圈', 'wechat circle': '朋友圈', 'wechat friend': '朋友圈', 'share friend': '朋友圈',
             'wechat': '微信', 'sina': '微博', 'weibo': '微博', 'me space': 'QQ空间', 'qq zone': 'QQ空间', 'user card': '名片', 'link': '链接',
             'share group': '分享到群', 'add to desktop': '添加到桌面', 'exit circle': '退出圈子', 'score detail': '积分明细',
             'score expire': '即将过期', 'score rank': '积分排行', 'detail': '明细', 'mall': '商城', 'rank': '排行', 'user info': '个人信息',
             'fans': '粉丝', 'like': '获赞', 'shop': '小店', 'self rank': '我的排名', 'creation center': '创作中心', 'medal': '勋章',
             'shop order': '订单', 'play list': '播放列表', 'regular time': '定时', 'time 10': '10分钟', 'time 20': '20分钟', 'time 30': '30分钟',
             'time 60': '60分钟', 'time none': '不开启', 'speed': '倍速', 'speed 1': '1.0x', 'speed 1 2': '1.2x', 'speed 1 5': '1.5x',
             'speed 2': '2.0x', 'audio square': '听广场', 'red packet': '红包', 'error': '重试', 'replay': '重播', 'appointment': '预约',
             'message': '消息', 'back': '返回', 'enter app': '进入', 'qrcode': '二维码', 'select country': '国家和地区', 'display grid': '宫格',
             'display linear': '列表', 'related article': '相关文章', 'enter zone': '进入专区', 'enter channel': '进入频道', 'affairs': '政务',
             'cl help': '帮办', 'cl group': '群组', 'cl custom': '定制', 'calendar': '日历', 'morning news': '早报', 'evening news': '晚报',
             'ai podcast': 'AI播客', 'article': '文章', 'source container': '来源', 'activity container': '活动', 'circle container': '圈子',
             'user container': '作者', 'right container': '更多', 'deep seek': '深度思考', 'network search': '联网搜索',
             'permission management': '权限管理', 'cl first': '第一', 'cl second': '第二', 'cl third': '第三', 'video duration': '时长',
             'video container': '视频', 'fl container': '网页', 'fm container': '更多', 'tab home': '主页', 'tab life': '生活', 'tab mine': '我的',
             'put away': '收起', 'prise': '点赞', 'ai': 'AI', 'long news': '长文', 'short news': '短讯', 'reporter help': '帮办',
             'short video': '短视频', 'article end': '文末', 'boost container': '助推', 'active': '活跃', 'manager': '管理',
             'selected': '精选', 'change board': '换板块', 'article user info': '作者', 'menu two': '菜单', 'guide': '引导',
             'first circle': '圈子', 'second circle': '圈子', 'creation': '创作中心', 'group chat': '群聊', 'scan': '扫一扫', 'skin': '主题',
             'new skin': '新主题'}
# The layouts whose tappable icons with no label beside them (no TextView or Button in their parent) carry their word as boxes do:
ICON_WORDS = {'module_me_fragment_me'}
NOISE = {'module', 'custom', 'core', 'biz', 'me', 'll', 'cl', 'rl', 'fl', 'fm', 'ly', 'cv', 'container', 'layout', 'item', 'btn'}
def box_word(vid):
    """a box's word: the table's (WORDS and ART_WORDS) for the longest run of its id's words, else the words of its id"""
    ws, table = id_words(vid), {**WORDS, **ART_WORDS}
    runs = [' '.join(ws[a:b]) for a in range(len(ws)) for b in range(len(ws), a, -1)]
    best = max((r for r in runs if r in table), key=lambda r: (len(r.split()), ws.index(r.split()[0])), default=None)
    return table[best] if best else ' '.join(w for w in ws if w not in NOISE) or ' '.join(ws)
def art_words(jobs):
    """draws the worded placeholders: {path: (rgb, word)} -> {path: width in px at xhdpi}"""
    jar = sorted(glob.glob(os.path.expanduser('~/.m2/repository/org/robolectric/nativeruntime-dist-compat/*/*.jar')))
    if not jobs or not jar: return {}
    import subprocess
    out = subprocess.run(['java', os.path.join(os.path.dirname(os.path.abspath(__file__)), 'ArtWords.java'), jar[-1]], capture_output=True, text=True, check=True,
                         input=''.join(f'{p}\t{"%02x%02x%02x" % rgb}\t{w}\n' for p, (rgb, w) in sorted(jobs.items()))).stdout
    return {p: int(w) for p, w in (l.split('\t') for l in out.splitlines())}
def art_pass():
    taps = tap_index()
    boxes, jobs, labelled = [], {}, []
    for p in sorted(glob.glob(f'{RES}/layout/*.xml')):
        n = os.path.basename(p)[:-4]; x = old = open(p, encoding='utf-8').read()
        root = elements(x); edits = []
        def walk(el, parent=None):
            yield el, parent
            for c in el['kids']: yield from walk(c, el)
        for el, parent in walk(root):
            a, tag = el['a'], el['tag'].split('.')[-1]
            vid = a.get('android:id', '').split('/')[-1]
            art = 'art_' + re.sub(r'([A-Z])', r'_\1', vid or n).lower().replace('__', '_')
            if n in ICON_WORDS and re.search(r'Image(View|Button)$', tag) and a.get('android:src', f'@drawable/{art}') == f'@drawable/{art}' and vid in taps(n) \
                    and not any(re.search(r'(TextView|Button)$', c['tag']) and 'Image' not in c['tag'] for c in parent['kids']):
                boxes.append((p, vid, art)); jobs[f'{RES}/drawable-xhdpi/{art}.9.png'] = (hue(art[4:]), box_word(vid))
            if re.search(r'Image(View|Button)$', tag) and not {'android:src', 'android:background'} & set(a) and not any(k.endswith(':srcCompat') for k in a):
                edits.append((el, [f'android:src="@drawable/{art}"'], art))
            elif vid and el is not root and re.search(r'(Layout|CardView|ScrollView|LinearLayoutCompat)$', tag) and not el['kids']:
                if not {'android:background', 'android:foreground'} & set(a) and vid in taps(n):
                    edits.append((el, [f'android:{"foreground" if tag.endswith("CardView") else "background"}="@drawable/{art}"'] + [f'android:{m}="48dp"' for m in ('minWidth', 'minHeight') if 'android:' + m not in a], None))
                elif a.get('android:background', a.get('android:foreground')) != f'@drawable/{art}':
                    continue
                if tag in ROW_ATTR and any(k.endswith(':' + ROW_ATTR[tag]) for k in a):  # a row that shows its label: plain
                    labelled.append((p, vid, art)); continue
                boxes.append((p, vid, art)); jobs[f'{RES}/drawable-xhdpi/{art}.9.png'] = (hue(art[4:]), box_word(vid))
        for el, add, art in reversed(edits):
            x = with_attr(x, el, ('\n' + x[x.rfind('\n', 0, el['s']) + 1:el['s']] + '    ').join(add))
            if art and not os.path.exists(f'{RES}/drawable/{art}.png') and not os.path.exists(f'{RES}/drawable-xhdpi/{art}.9.png'): png(f'{RES}/drawable/{art}.png', hue(art[4:]))
        if x != old: open(p, 'w').write(x)
    os.makedirs(f'{RES}/drawable-xhdpi', exist_ok=True)
    width = art_words(jobs)
    for p, vid, art in boxes + labelled:
        w = width.get(f'{RES}/drawable-xhdpi/{art}.9.png', 96 if (p, vid, art) in labelled else 0)
        if not w: continue
        if (p, vid, art) in labelled:
            if os.path.exists(f'{RES}/drawable-xhdpi/{art}.9.png'): os.remove(f'{RES}/drawable-xhdpi/{art}.9.png')
            if not os.path.exists(f'{RES}/drawable/{art}.png'): png(f'{RES}/drawable/{art}.png', hue(art[4:]))
        elif os.path.exists(f'{RES}/drawable/{art}.png'): os.remove(f'{RES}/drawable/{art}.png')
        x = old = open(p, encoding='utf-8').read()
        el = next(e for e in elements_all(x) if e['a'].get('android:id', '').split('/')[-1] == vid)
        x = x[:el['s']] + re.sub(r'android:minWidth="\d+dp"', f'android:minWidth="{(w + 1) // 2}dp"', x[el['s']:el['e']], 1) + x[el['e']:]
        if x != old: open(p, 'w').write(x)
    print(f'gen-res --art: {len(boxes)} tappable art boxes, {sum(1 for p, v, a in boxes if f"{RES}/drawable-xhdpi/{a}.9.png" not in width)} with no word on their placeholder')
def elements_all(x):
    def walk(el):
        yield el
        for c in el['kids']: yield from walk(c)
    return walk(elements(x))
if WORDS_PASS: words_pass()
if ART_PASS: art_pass()
print('gen-res: ' + ', '.join(f'{k} {len(missing(k))}' for k in sorted(need)))
