#!/bin/sh
# STAND-IN for the update server that the program names (mirror1..3.updates.example, port 21,
# /pub/UnicoOnLine/, anonymous login): a real FTP server, Debian's python3-pyftpdlib, serving this
# folder read-only on this machine. Port 21 needs root. Point the names at it with
#   java -Djdk.net.hosts.file=stubs/updates/hosts ...
# (mirror1 goes to an address where nothing listens, so the program moves on to mirror2).
cd "$(dirname "$0")" && exec /usr/bin/python3 -m pyftpdlib -p 21 -i 127.0.0.1 -d "$PWD"
