#!/usr/bin/env bash
# Compile Android resources with Debian's aapt (v1) for a Maven build.
# usage: aapt-res.sh BASEDIR BUILDDIR
#   reads  BASEDIR/src/main/{AndroidManifest.xml,res,assets}
#          BUILDDIR/aar-files/{main,test}/*.aar        (copied there by maven-dependency-plugin)
#   writes BUILDDIR/aar/NAME/, BUILDDIR/aar-test/NAME/ (the AARs extracted)
#   writes BUILDDIR/generated-sources/r/**/R.java      (app R + one R per library package)
#          BUILDDIR/resources.ap_                      (binary resources for Robolectric)
#          BUILDDIR/R.txt                              (symbol table, for reference)
set -euo pipefail
BASE=$1
OUT=$2
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install android-framework-res" >&2; exit 1; }

# extract each AAR (copied by maven-dependency-plugin) into its own folder
extract() {  # extract SRC_DIR DEST_DIR
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dest="$2/$(basename "$aar" .aar)"
    [ -f "$dest/.stamp" ] && [ "$dest/.stamp" -nt "$aar" ] && continue
    rm -rf "$dest"; mkdir -p "$dest"
    if command -v unzip >/dev/null; then unzip -qo "$aar" -d "$dest"; else (cd "$dest" && jar xf "$aar"); fi
    touch "$dest/.stamp"
  done
}
extract "$OUT/aar-files/main" "$OUT/aar"
extract "$OUT/aar-files/test" "$OUT/aar-test"

# -S order matters: the left-most definition of a resource wins, so the app's res comes first
res_args=(-S "$BASE/src/main/res")
pkgs=()
for dir in "$OUT"/aar/*/; do
  manifest="$dir/AndroidManifest.xml"
  [ -f "$manifest" ] || continue
  pkg=$(tr '\n' ' ' < "$manifest" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] && pkgs+=("$pkg")
  # an AAR's res/ may be absent or empty
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "${dir%/}/res")
  fi
done
# one R class per library package (android.support.v7.appcompat.R, ...), same ids as the app's R
extra_args=()
if [ ${#pkgs[@]} -gt 0 ]; then
  extra_args=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
fi

assets_args=()
[ -d "$BASE/src/main/assets" ] && assets_args=(-A "$BASE/src/main/assets")

rm -rf "$OUT/generated-sources/r"
mkdir -p "$OUT/generated-sources/r"
aapt package -f -m \
  --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  "${assets_args[@]}" \
  "${extra_args[@]}" \
  -J "$OUT/generated-sources/r" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"
