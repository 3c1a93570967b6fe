#!/usr/bin/env bash
# Resource step of the Maven build (run by maven-antrun-plugin in generate-sources).
# Debian's aapt (v1) compiles src/main/res together with the res/ of every unpacked AAR and writes
#   target/generated-sources/r/**/R.java  for the manifest package, the module packages listed in
#                                         src/main/r-packages.txt and every AAR package (--extra-packages)
#   target/resources.ap_                  binary resources + manifest, read by Robolectric
#   target/test-classes/com/android/tools/test_config.properties   tells Robolectric where they are
# Env: AAPT (default aapt), AAPT_FRAMEWORK (default: Debian's /usr/share/android-framework-res/framework-res.apk,
#      Android 10 = API 29; tools/AarResFix.java drops what the AARs hold for later APIs).
set -euo pipefail
basedir=$1
target=$2
manifest="$basedir/src/main/AndroidManifest.xml"
app_res="$basedir/src/main/res"
assets="$basedir/src/main/assets"
packages_file="$basedir/tools/r-packages.txt"
gen="$target/generated-sources/r"
apk="$target/resources.ap_"
props="$target/test-classes/com/android/tools/test_config.properties"
aapt_bin=${AAPT:-aapt}

command -v "$aapt_bin" >/dev/null || { echo "aapt-res.sh: '$aapt_bin' not found (apt-get install aapt)" >&2; exit 1; }

framework=${AAPT_FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}
[ -f "$framework" ] || { echo "aapt-res.sh: $framework not found (apt-get install android-framework-res)" >&2; exit 1; }

# unpack every AAR that maven-dependency-plugin copied (target/aar-files/{main,test}/*.aar) into target/aar/{main,test}/NAME/
fresh=()
for kind in main test; do
  mkdir -p "$target/aar/$kind"
  for f in "$target/aar-files/$kind"/*.aar; do
    [ -f "$f" ] || continue
    d="$target/aar/$kind/$(basename "$f" .aar)"
    if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
      rm -rf "$d"; mkdir -p "$d"
      (cd "$d" && jar xf "$f")
      touch "$d/.unpacked"
      [ -d "$d/res" ] && fresh+=("$d/res")
    fi
  done
done
# SmartRefreshLayout 2.1.0 (the only version served) is built against android.support: its classes are pointed at
# androidx (once per AAR)
jars=()
for d in "$target"/aar/main/io.github.scwang90.*/; do
  [ -f "$d/classes.jar" ] && [ ! -f "$d/.jetify-checked" ] || continue
  if { unzip -p "$d/classes.jar" 2>/dev/null || true; } | grep -qa 'android/support/'; then jars+=("$d/classes.jar"); fi
  touch "$d/.jetify-checked"
done
if [ ${#jars[@]} -gt 0 ]; then
  java -cp "$target/tools/asm.jar:$target/tools/asm-commons.jar:$target/tools/asm-tree.jar" "$basedir/tools/Jetify.java" "${jars[@]}"
fi
# Java 7 classes without stack map frames (the Umeng SDK; dex does not need them) are marked version 50, so that the
# JVM under Robolectric verifies them by type inference instead of refusing them (once per AAR)
vjars=()
for d in "$target"/aar/*/*/; do
  [ ! -f "$d/.verify-checked" ] || continue
  for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && vjars+=("$j"); done
  touch "$d/.verify-checked"
done
if [ ${#vjars[@]} -gt 0 ]; then java "$basedir/tools/OldVerifier.java" "${vjars[@]}"; fi
# aapt v1 does not know some XML that aapt2 accepts (<id>, <macro>, android: attrs with a format in
# <declare-styleable>): rewrite the freshly unpacked res/ folders
if [ ${#fresh[@]} -gt 0 ]; then java "$basedir/tools/AarResFix.java" "${fresh[@]}"; fi

manifest_package() { tr '\n' ' ' < "$1" | grep -o '<manifest[^>]*>' | grep -o '[[:space:]]package="[^"]*"' | head -1 | cut -d'"' -f2; }
app_pkg=$(manifest_package "$manifest")

# Robolectric's build-system config (absolute paths). Only android_resource_apk is required: Robolectric
# reads resources, assets and the binary manifest (package, Application class, activities) from the apk.
mkdir -p "$(dirname "$props")"
{
  echo "android_resource_apk=$apk"
  echo "android_merged_manifest=$manifest"
  echo "android_custom_package=$app_pkg"
} > "$props"

# up to date? (inputs: manifest, app res, package list, unpacked AARs, this script)
inputs=("$manifest" "$app_res" "$target/aar/main" "$0")
[ -f "$packages_file" ] && inputs+=("$packages_file")
[ -d "$assets" ] && inputs+=("$assets")
if [ -f "$apk" ] && [ "$(cat "$gen/.done" 2>/dev/null)" = "$framework" ] \
   && [ -z "$(find "${inputs[@]}" -newer "$apk" -print -quit)" ]; then
  echo "aapt-res.sh: resources up to date"
  exit 0
fi

# -S: the app's res first (it wins), then each AAR's res; --extra-packages: module packages + AAR packages
res_args=(-S "$app_res")
pkgs=()
if [ -f "$packages_file" ]; then
  while read -r p; do p=${p%%#*}; p=$(echo $p); [ -n "$p" ] && pkgs+=("$p"); done < "$packages_file"
fi
for d in "$target"/aar/main/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "${d%/}/res"); fi
  # an AAR's code reads its own R class (non-final fields) if it has an R.txt with entries
  if [ -s "$d/R.txt" ]; then pkgs+=("$(manifest_package "$d/AndroidManifest.xml")"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$app_pkg" | sort -u | paste -sd: -)

rm -rf "$gen" "$apk"
mkdir -p "$gen"
asset_args=()
[ -d "$assets" ] && asset_args=(-A "$assets")
echo "aapt-res.sh: $(( ${#res_args[@]} / 2 )) res folders; R for $app_pkg + $(echo "$extra" | tr ':' '\n' | grep -c .) more packages"
"$aapt_bin" package -f -m --auto-add-overlay \
  -M "$manifest" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" \
  -J "$gen" -F "$apk" \
  ${extra:+--extra-packages "$extra"}
# android:lStar (API 31) is not in framework-res 29, so AarResFix drops it from ColorStateListItem; the runtime (SDK 35)
# has it (0x01010647) and androidx.core reads R.styleable.ColorStateListItem_android_lStar: put it back into each R
for f in $(grep -rl 'int\[\] ColorStateListItem = {' "$gen"); do
  grep -q 'ColorStateListItem_android_lStar' "$f" || perl -0pi -e '
    s#(int\[\] ColorStateListItem = \{\s*)([^}]*?)(\s*\})#my @v = split(/,\s*/, $2); $pos = grep { hex($_) < 0x01010647 } @v; splice(@v, $pos, 0, "0x01010647"); $1 . join(", ", @v) . $3#e;
    s#(int ColorStateListItem_\w+ = )(\d+);#$1 . ($2 >= $pos ? $2 + 1 : $2) . ";"#ge;
    s#(\n(\s*)public static final int ColorStateListItem_android_color = \d+;)#$1\n$2public static final int ColorStateListItem_android_lStar = $pos;#;' "$f"
done
echo "$framework" > "$gen/.done"   # the framework used (a different AAPT_FRAMEWORK forces a rerun)
