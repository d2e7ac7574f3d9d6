#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class paths and links
# src/main/res with aapt2, giving the resources the ids written in the first commit's R.java files.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/res-flat $T/generated-sources/r
mkdir -p $T/aar $T/res-flat $T/classes $T/test-classes $T/generated-sources/r $T/lstar/res/values

# AARs: classes.jar and libs/*.jar onto the class path, res/ (less API 30+ folders) compiled for linking
# com.torvinor.ui's own R (style BottomToUpDialog) is generated with the libraries' ones
overlays=() packages=(com.torvinor.ui)
for aar in $T/aars/main/*.aar $T/aars/test/*.aar; do
  name=$(basename "$aar" .aar) out=$T/classes
  case $aar in */test/*) [ -e $T/aars/main/$name.aar ] && continue; out=$T/test-classes ;; esac
  dir=$T/aar/$name
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $out; done
  [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ] || continue
  rm -rf "$dir"/res/*-v3[0-9]* "$dir"/res/*-v3[0-9]
  # Debian's aapt2 predates <macro>: each macro's value goes where it is used
  grep -rlq '<macro ' "$dir/res" && perl -e 'my %m; for my $f (@ARGV) { open F, $f; while (<F>) { $m{$1} = $2 if /<macro name="([^"]+)">([^<]*)</ } }
    for my $f (@ARGV) { local $/; open F, $f; my $s = <F>; close F; $s =~ s/^\s*<macro [^\n]*\n//mg;
      1 while $s =~ s/\@macro\/([\w.]+)/$m{$1}/g; open F, ">$f"; print F $s; close F }' $(grep -rl 'macro' "$dir/res")
  aapt2 compile --dir "$dir/res" -o $T/res-flat/$name.zip
  overlays+=(-R $T/res-flat/$name.zip)
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
rm -rf $T/aars

# core's resources use android:lStar (API 31), which Debian's framework-res (API 29) lacks
cat > $T/lstar/res/values/public.xml <<'EOF'
<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x0101065a"/></resources>
EOF
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $T/lstar/AndroidManifest.xml
aapt package -f -x -M $T/lstar/AndroidManifest.xml -S $T/lstar/res -F $T/lstar.apk

# the ids the first commit's R.java files hold
for r in src/main/java/com/miririo/*/R.java; do
  awk '/public static final class/ {type = $5}
       type != "styleable" && /public static int [A-Za-z0-9_]+ = [0-9]+;/ {
         sub(";", "", $6); printf "com.miririo.mod_main:%s/%s = 0x%08x\n", type, $4, $6 }' "$r"
done | sort -u > $T/stable-ids.txt

aapt2 compile --dir src/main/res -o $T/res-flat/app.zip
aapt2 link -o $T/resources.ap_ --manifest src/main/AndroidManifest.xml -A src/main/assets -I $FW -I $T/lstar.apk \
  "${overlays[@]}" -R $T/res-flat/app.zip --auto-add-overlay --stable-ids $T/stable-ids.txt \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" --java $T/generated-sources/r
# the app's own R classes are the first commit's files
rm -rf $T/generated-sources/r/com/miririo

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.miririo.mod_main
EOF
