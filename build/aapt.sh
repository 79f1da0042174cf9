#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin listed the AAR
# dependencies in target/aars.txt. Unpacks them: classes into target/classes (so they are on every
# class path), resources linked by Debian's aapt (v1, API 29 framework-res) together with
# src/main/res into target/app-res.apk (which Robolectric loads); R.java for the app and for every
# library package into target/generated-sources/r.
set -euo pipefail
B=$(cd "$(dirname "$0")/.." && pwd); T=$B/target; G=$T/generated-sources/r
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$FW" ] ||
  { echo "need: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
if [ -f "$T/app-res.apk" ] && [ -z "$(find "$B/pom.xml" "$0" "$B/src/main/AndroidManifest.xml" \
     "$B/src/main/res" $(ls -d "$B/src/main/assets" 2>/dev/null) -newer "$T/app-res.apk" | head -1)" ]; then
  echo "aapt: up to date"; exit 0
fi
rm -rf "$T/aar" "$T/rtxt" "$T/classes" "$G"; mkdir -p "$T/aar" "$T/rtxt" "$T/classes" "$G"
res=(); assets=()
for aar in $(tr ':' ' ' < "$T/aars.txt"); do
  d=$T/aar/$(basename "$aar" .aar); unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")   # e.g. pdfbox-android's font, read through getAssets()
  [ -s "$d/R.txt" ] || continue   # library uses no resources: needs no R class
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  cat "$d/R.txt" >> "$T/rtxt/$pkg"
  [ -d "$d/res" ] || continue
  # aapt v1 knows no API > 29 and none of aapt2's extra syntax: drop -v30+ folders, rewrite the rest
  find "$d/res" -maxdepth 1 -type d -regex '.*-v[3-9][0-9]' -exec rm -rf {} +
  { grep -rlE '<id name=|<attr format="[^"]*" name="android:|%p?</dimen>|"@id/|android:lStar' "$d/res" || :; } |
    xargs -r sed -i -E -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      -e 's#"@id/#"@+id/#g' -e '/<attr name="android:lStar"/d'
  m=$(grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$d/res" |
       sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#s|@macro/\1\\b|\2|g#' || :)
  [ -z "$m" ] || grep -rlE '@macro/|<macro ' "$d/res" | xargs sed -i -e "$m" -e '/<macro /d'
  res+=(-S "$d/res")
done
rm -f "$T/classes/module-info.class"
[ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets" "${assets[@]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" "${res[@]}" "${assets[@]}" -I "$FW" -J "$G" -F "$T/app-res.apk" \
  --output-text-symbols "$T"
# Library R classes: the symbols each library's R.txt names, with the values aapt gave the app.
for f in "$T"/rtxt/*; do
  pkg=${f##*/}; mkdir -p "$G/${pkg//.//}"
  awk -v pkg="$pkg" '
    NR == FNR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; next }
    { k = $2 " " $3; a = $3; sub(/_android_/, "_", a) }   # android:X dropped (API > 29): alias app:X
    !(k in val) && $2 == "styleable" && ("styleable " a) in val { k = "styleable " a }
    (k in val) && !seen[$2 " " $3]++ { body[$2] = body[$2] "    public static final " $1 " " $3 " = " val[k] ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (c in body) printf "  public static final class %s {\n%s  }\n", c, body[c]
          print "}" }' "$T/R.txt" "$f" > "$G/${pkg//.//}/R.java"
done
