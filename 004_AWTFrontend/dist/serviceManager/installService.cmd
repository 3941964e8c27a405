@echo off
rem Installs the backend as a Windows service: %1 service name, %2 serviceMode.cmd, %3 account, %4 password.
sc create %1 binPath= "cmd.exe /c \"%~2\"" start= auto obj= %3 password= %4
sc start %1
