#!/usr/bin/env bash
# Unpacks every AAR Maven copied, puts its classes on the classpath and runs Debian aapt
# over the app's res and the libraries' res; writes R.java for every package.
set -euo pipefail
base="$1"; target="$2"
aars="$target/aar-files"; out="$target/aars"; classes="$target/classes"
rm -rf "$out" "$target/generated-sources/r"; mkdir -p "$out" "$classes" "$target/generated-sources/r" "$target/android"
rm -rf "$target/res-main"; cp -r "$base/src/main/res" "$target/res-main"
python3 "$base/pin-res.py" "$base/src/main/java" "$base/src/main/res" "$target/res-main"
resdirs=(-S "$target/res-main"); pkgs=(soltator.web.app soltator.web.app.common com.soltator.android com.soltator.android.views com.soltator.android.camera
  com.soltator.android.marketsection com.soltator.android.garvodex com.soltator.android.usercorrections com.soltator.checkout
  com.soltator.activityfeed soltator.com.wine_adventure com.helpshift com.android.soltator.database com.android.soltator.restmanager
  com.android.vivino.database com.android.vivino.restmanager net.sourceforge.opencamera)
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar); d="$out/$name"; mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -d "$classes" -x 'META-INF/*' > /dev/null 2>&1 || true
  for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qq -o "$j" -d "$classes" -x 'META-INF/*' > /dev/null 2>&1 || true; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's/(<attr [^>]*name="android:[^"]*")[^>]*format="[^"]*"/\1/; s/(<attr )format="[^"]*" (name="android:[^"]*")/\1\2/; s/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    find "$d/res" -path '*layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    resdirs+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx soltator.web.app | paste -sd: -)
mkdir -p "$base/src/main/assets"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${resdirs[@]}" \
  -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/android/resources.ap_" --extra-packages "$extra"
cp "$base/src/main/AndroidManifest.xml" "$target/android/AndroidManifest.xml"
rm -rf "$target/android/assets"; cp -r "$base/src/main/assets" "$target/android/assets"
