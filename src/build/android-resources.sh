#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources:  android-resources.sh <basedir> <target> <namespace> <applicationId>
# Input : target/aar/{main,test}/*.aar (copied by maven-dependency-plugin), src/main/{AndroidManifest.xml,res}
# Output: target/classes, target/test-classes  <- classes.jar + libs/*.jar of every AAR
#         target/AndroidManifest.xml           <- package=applicationId, ".Foo" names resolved against the namespace
#         target/resources.ap_                 <- aapt v1 resource APK (Robolectric: android_resource_apk)
#         target/generated-sources/r           <- R classes of the libraries (the app keeps its committed R.java)
# Needs : apt-get install -y aapt android-framework-res unzip fonts-dejavu-core
set -euo pipefail
BASE=$1 T=$2 NS=$3 APP_ID=$4
FW=/usr/share/android-framework-res/framework-res.apk   # Debian: Android 10 = API 29
FW_API=29
command -v aapt >/dev/null && [ -f "$FW" ] && [ -d /usr/share/fonts/truetype/dejavu ] || { echo "need: apt-get install -y aapt android-framework-res unzip fonts-dejavu-core" >&2; exit 1; }

# aapt v1 does not understand some aapt2-era resource syntax: rewrite an unpacked res/ tree in place.
sanitize() {
  local res=$1 d files
  [ -d "$res" ] || return 0
  # qualifiers newer than framework-res (values-v31, color-v31, ...) use @android: symbols aapt cannot see
  for d in "$res"/*-v[0-9]*; do
    [ -d "$d" ] && [ "${d##*-v}" -gt "$FW_API" ] && rm -rf "$d"
  done
  files=$(find "$res" -path '*/values*/*.xml' -type f)
  [ -z "$files" ] || sed -i -E \
     -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
     -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
     -e 's#<dimen name="([^"]*)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen">\2</item>#g' \
     -e 's#<attr name="android:lStar"\s*/>#<attr format="float" name="android_lStar"/>#g' \
     $files
  # aapt v1 needs @+id for forward references
  files=$(grep -rl --include='*.xml' --exclude-dir='values*' '"@id/' "$res" || true)
  [ -z "$files" ] || sed -i 's#"@id/#"@+id/#g' $files
}

# aapt2 <macro> definitions (material 1.9) as sed commands that inline @macro/x references
macros_of() {
  { grep -rhoE '<macro name="[^"]*">[^<]*</macro>' "$@" 2>/dev/null || true; } \
    | sed -E 's#<macro name="([^"]*)">([^<]*)</macro>#s~@macro/\1([^A-Za-z0-9_.]|$)~\2\\1~g#'
}

unpack() {  # $1 = dir of *.aar   $2 = unpack root   $3 = classes output dir
  local aar d jar
  mkdir -p "$2" "$3"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$2/$(basename "$aar" .aar)"
    if [ ! "$d/.done" -nt "$aar" ]; then
      rm -rf "$d"; unzip -qo "$aar" -d "$d"; sanitize "$d/res"; macros_of "$d/res" > "$d/macros.sed"; touch "$d/.done"
    fi
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -e "$jar" ] && unzip -quo "$jar" -d "$3"
    done
  done
  rm -rf "$3/module-info.class" "$3/META-INF/versions" "$3"/META-INF/*.{SF,RSA,DSA}
}

unpack "$T/aar/main" "$T/aars" "$T/classes"
unpack "$T/aar/test" "$T/aars-test" "$T/test-classes"

AP=$T/resources.ap_ GEN=$T/generated-sources/r SRC_MANIFEST=$BASE/src/main/AndroidManifest.xml
INPUTS=("$BASE/pom.xml" "$SRC_MANIFEST" "$T/aars")
for f in "$BASE/src/main/res" "$BASE/src/main/assets"; do [ -e "$f" ] && INPUTS+=("$f"); done
if [ -f "$AP" ] && [ -z "$(find "${INPUTS[@]}" -newer "$AP" -print -quit)" ]; then
  echo "resources.ap_ is up to date"; exit 0
fi

# the manifest as AGP would merge it: package = applicationId, relative component names -> namespace
if grep -qE '\spackage="' "$SRC_MANIFEST"; then
  sed -E -e "s#(\s)package=\"[^\"]*\"#\1package=\"$APP_ID\"#" -e "s#(android:name=\")\.#\1$NS.#g" -e "s#\\\$\{applicationId\}#$APP_ID#g" "$SRC_MANIFEST"
else
  sed -E -e "s#<manifest #<manifest package=\"$APP_ID\" #" -e "s#(android:name=\")\.#\1$NS.#g" -e "s#\\\$\{applicationId\}#$APP_ID#g" "$SRC_MANIFEST"
fi > "$T/AndroidManifest.xml"

# app resources: a sanitized copy (they may come from an aapt2 project too)
rm -rf "$T/app-res"; cp -r "$BASE/src/main/res" "$T/app-res"; sanitize "$T/app-res"
# fonts: a copy of a machine font under each font name of R.java that res/font has no family for
for f in $(sed -n '/class font {/,/^    }/s/.* int \([a-z0-9_]*\) = .*/\1/p' "$BASE/src/main/java/${NS//.//}/R.java"); do
  [ -e "$T/app-res/font/$f.xml" ] && continue
  case $f in *bold*) ttf=DejaVuSans-Bold.ttf ;; *) ttf=DejaVuSans.ttf ;; esac
  cp "/usr/share/fonts/truetype/dejavu/$ttf" "$T/app-res/font/$f.ttf"
done

# assets: those of the AARs, then the app's (app wins)
rm -rf "$T/assets"; mkdir -p "$T/assets"
for d in "$T"/aars/*/assets "$BASE/src/main/assets"; do [ -d "$d" ] && cp -r "$d/." "$T/assets/"; done

# inline macros (aapt v1 has none) in the AARs and the app, drop their definitions
{ cat "$T"/aars/*/macros.sed 2>/dev/null || true; macros_of "$T/app-res"; } > "$T/macros.sed"
if [ -s "$T/macros.sed" ]; then
  files=$(grep -rlE '@macro/|<macro ' "$T"/aars/*/res "$T/app-res" || true)
  [ -z "$files" ] || sed -i -E -f "$T/macros.sed" -e '/<macro name=/d' $files
fi

# -S: app first (highest priority), then every AAR;  --extra-packages: every AAR that owns resources
RES=() PKGS=()
for d in "$T"/aars/*/; do
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  [ -s "$d/R.txt" ] && PKGS+=("$(grep -oE '\spackage="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done

rm -rf "$GEN"; mkdir -p "$GEN"
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$T/AndroidManifest.xml" -I "$FW" -A "$T/assets" \
  -S "$T/app-res" "${RES[@]}" \
  -J "$GEN" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -F "$AP"
{ set +x; } 2>/dev/null
# the app's R is committed (namespace package): drop the one aapt wrote for the manifest package
rm -f "$GEN/${APP_ID//.//}/R.java" "$GEN/${NS//.//}/R.java"
# library R classes are full copies of the table (~2.5 MB each, mostly javadoc): strip comments for javac
find "$GEN" -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*.*?\*/}{}gs; s{^\s*//.*\n}{}mg; s{^\s*\n}{}mg'
