#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path,
# compiles src/main/res with aapt into R and target/resources.ap_, and builds the stand-in
# native library of stubs/native into target/native.
set -e
J=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/native
S=""; P=""
for a in $T/aar/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -qo "$a" -d "$d"; fi
  case "$n" in androidx.test*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out" -x "META-INF/*" 2>/dev/null || true
  done
  case "$n" in androidx.test*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S="$S -S $d/res"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && P="$P:$p"
done
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
P=$(echo "${P#:}" | tr ':' '\n' | sort -u | paste -sd:)
CMD="aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
 $A -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
 --extra-packages $P -F $T/resources.ap_"
echo "$CMD" > $T/aapt-cmd.sh
eval "$CMD"
gcc -shared -fPIC -I"$J/include" -I"$J/include/linux" -o $T/native/libkeys.so stubs/native/keys.c
