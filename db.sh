#!/bin/sh
# Installs PostgreSQL when missing, starts the local cluster and creates the role and database mzoapp when absent.
# Runs as root; safe to run any number of times.
set -e
if ! ls /usr/lib/postgresql/*/bin/postgres >/dev/null 2>&1; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi
version=$(ls /usr/lib/postgresql | sort -n | tail -n 1)
pg_lsclusters -h | grep -q "^$version main " || pg_createcluster "$version" main
pg_ctlcluster "$version" main status >/dev/null || pg_ctlcluster "$version" main start
sql() { runuser -u postgres -- psql -tAc "$1"; }
[ "$(sql "SELECT 1 FROM pg_roles WHERE rolname = 'mzoapp'")" = 1 ] || sql "CREATE ROLE mzoapp LOGIN PASSWORD 'mzoapp'"
[ "$(sql "SELECT 1 FROM pg_database WHERE datname = 'mzoapp'")" = 1 ] || sql "CREATE DATABASE mzoapp OWNER mzoapp"
