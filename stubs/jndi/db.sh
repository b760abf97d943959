#!/bin/sh
# Starts Debian's PostgreSQL on this machine and loads d1_f24tabellone.sql into database f24
# (user f24, password f24), for the JNDI stand-in jndi.ContestoF24. Run as root.
set -e
cd "$(dirname "$0")"
pg_ctlcluster "$(ls /etc/postgresql | head -1)" main start 2>/dev/null || true
su postgres -c "psql -qtc \"SELECT 1 FROM pg_roles WHERE rolname='f24'\"" | grep -q 1 || su postgres -c "psql -qc \"CREATE USER f24 PASSWORD 'f24'\""
su postgres -c "psql -qtc \"SELECT 1 FROM pg_database WHERE datname='f24'\"" | grep -q 1 || su postgres -c "createdb -O f24 f24"
PGPASSWORD=f24 PGOPTIONS='-c client_min_messages=warning' psql -q -v ON_ERROR_STOP=1 -h localhost -U f24 -d f24 -f d1_f24tabellone.sql
